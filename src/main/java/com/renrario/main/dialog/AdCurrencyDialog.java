/*
 * Builds on BaseDialog by filling the title, description and reward texts, each hidden when empty,
 * and by replacing the button action.
 */
package com.renrario.main.dialog;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.app.baseproduct.dialog.BaseDialog;
import com.app.baseproduct.listener.ResultListener;
import com.app.baseproduct.utils.CommonUtils;
import com.renrario.main.R;

import java.util.Objects;

// 按钮打开 url，没有 url 时播放 ad_id 的激励视频；关闭时回调 ResultListener
public class AdCurrencyDialog extends BaseDialog {
    private ResultListener resultListener;

    public AdCurrencyDialog(Activity activity, String title, String desc, String reward, String button, String url, String type, String adId, String currency) {
        super(activity);
        setText(R.id.tv_title, title);
        setText(R.id.tv_desc, desc);
        setText(R.id.tv_reward, reward);
        setButton(button, v -> {
            CommonUtils.openUrl(!TextUtils.isEmpty(url) ? url : "app://reward_video_v2?ad_id=" + Uri.encode(Objects.toString(adId, ""))
                    + "&type=" + Uri.encode(Objects.toString(type, "")) + "&currency=" + Uri.encode(Objects.toString(currency, "")));
            // This listener replaces BaseDialog's default one, so it has to dismiss the dialog
            // itself.
            dismiss();
        });
        // Fires on every dismissal, by the button or otherwise, always with code 0 and null data.
        // The listener is read at that moment, so it may be set after construction.
        setOnDismissListener(dialog -> {
            if (resultListener != null) {
                resultListener.onResult(0, null);
            }
        });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
