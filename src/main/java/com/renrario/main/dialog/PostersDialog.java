/*
 * Poster dialog that only shows the image found at the url given to setPoster.
 */
package com.renrario.main.dialog;

import android.app.Activity;

import com.app.baseproduct.dialog.BaseDialog;

public class PostersDialog extends BaseDialog {
    public PostersDialog(Activity activity) {
        super(activity);
    }

    public void setPoster(String url) {
        showImage(url);
    }
}
