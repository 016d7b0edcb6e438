/*
 * Response to the posters request: the base error fields plus the poster list, which is null when
 * absent.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.Posters;
import com.app.model.protocol.GeneralResultP;

import java.util.List;

public class PostersP extends GeneralResultP {
    private List<Posters> posters;

    public List<Posters> getPosters() {
        return posters;
    }
}
