/*
 * Parses a URL once; getQuery returns a decoded query value, or null when it is absent.
 */
package com.app.model.protocol.bean;

import android.net.Uri;

public class ClientUrl {
    private final Uri uri;

    public ClientUrl(String url) {
        uri = Uri.parse(url);
    }

    public String getQuery(String key) {
        return uri.getQueryParameter(key);
    }
}
