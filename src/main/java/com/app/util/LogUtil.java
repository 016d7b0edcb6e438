/*
 * Thin wrappers over android.util.Log; print logs at info level under the fixed tag "app".
 */
package com.app.util;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void print(String msg) {
        Log.i("app", msg);
    }
}
