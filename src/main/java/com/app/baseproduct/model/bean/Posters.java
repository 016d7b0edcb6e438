/*
 * Poster entry that Gson fills from JSON inside PostersP; type, url and poster_big have getters
 * only.
 */
package com.app.baseproduct.model.bean;

public class Posters {
    private int type;
    private String url;
    private String poster_big;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster_big() {
        return poster_big;
    }
}
