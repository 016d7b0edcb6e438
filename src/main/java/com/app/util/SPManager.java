/*
 * Reads and writes the private SharedPreferences file named "app", looking it up on every call
 * through RuntimeData's context, so it works only after MainApplication sets that context. Missing
 * ints read as 0 and missing strings as empty. Writes use apply and are saved asynchronously.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.RuntimeData;

public class SPManager {
    private static final SPManager instance = new SPManager();

    public static SPManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return RuntimeData.getInstance().getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
