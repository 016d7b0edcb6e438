/*
 * Callback with an integer code and untyped data; AdCurrencyDialog sends 0 and null on dismiss.
 */
package com.app.baseproduct.listener;

public interface ResultListener {
    void onResult(int code, Object data);
}
