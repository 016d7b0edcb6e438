/*
 * Payment response holding a type and a JavaScript callback name; only the callback name can be
 * replaced after parsing.
 */
package com.app.model.protocol;

public class PaymentsP {
    private String payment_type;
    private String jsCallBackFunc;

    public String getPayment_type() {
        return payment_type;
    }

    public String getJsCallBackFunc() {
        return jsCallBackFunc;
    }

    public void setJsCallBackFunc(String jsCallBackFunc) {
        this.jsCallBackFunc = jsCallBackFunc;
    }
}
