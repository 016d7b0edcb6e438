/*
 * Response to ad/reward reports; it adds callback_url and callback_fun strings to the base error
 * fields.
 */
package com.app.baseproduct.model.protocol;

import com.app.model.protocol.GeneralResultP;

public class ReportP extends GeneralResultP {
    private String callback_url;
    private String callback_fun;

    public String getCallback_url() {
        return callback_url;
    }

    public String getCallback_fun() {
        return callback_fun;
    }
}
