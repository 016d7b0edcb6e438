/*
 * Reuses AdCurrencyDialog's texts and button, then shows the prize image and two extra text slots,
 * each hidden when empty. An empty icon url leaves the image visible but blank.
 */
package com.renrario.main.dialog;

import android.app.Activity;

import com.renrario.main.R;

// 秒杀成功：另有奖品图标、标题与描述
public class AdGetPhoneBillDialog extends AdCurrencyDialog {
    public AdGetPhoneBillDialog(Activity activity, String title, String desc, String reward, String button, String winIconUrl, String winTitle, String winDesc,
                                String url, String type, String adId, String currency) {
        super(activity, title, desc, reward, button, url, type, adId, currency);
        showImage(winIconUrl);
        setText(R.id.tv_win_title, winTitle);
        setText(R.id.tv_win_desc, winDesc);
    }
}
