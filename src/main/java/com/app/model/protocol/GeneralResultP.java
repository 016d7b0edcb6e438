/*
 * Common response fields: error 0 means success, and -100 makes AppDataController prompt for
 * login.
 */
package com.app.model.protocol;

public class GeneralResultP {
    private int error;
    private String error_reason;

    public int getError() {
        return error;
    }

    public String getError_reason() {
        return error_reason;
    }

    public boolean isErrorNone() {
        return error == 0;
    }
}
