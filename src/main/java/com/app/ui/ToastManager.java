/*
 * Singleton wrapper over Toast: showToast uses the short duration and showLongToast the long one.
 * Each call shows its toast immediately with the given context.
 */
package com.app.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
