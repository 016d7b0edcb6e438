/*
 * Phone-bill dialog that hands all nine constructor values to AdCurrencyDialog unchanged and adds
 * no behavior of its own.
 */
package com.renrario.main.dialog;

import android.app.Activity;

public class AdPhoneBillDialog extends AdCurrencyDialog {
    public AdPhoneBillDialog(Activity activity, String title, String desc, String reward, String button, String url, String type, String adId, String currency) {
        super(activity, title, desc, reward, button, url, type, adId, currency);
    }
}
