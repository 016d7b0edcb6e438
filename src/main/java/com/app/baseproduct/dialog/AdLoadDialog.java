/*
 * Untitled dialog that shows only a spinner. Back presses and outside touches cannot cancel it, so
 * calling code must dismiss it.
 */
package com.app.baseproduct.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

public class AdLoadDialog extends Dialog {
    public AdLoadDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }
}
