/*
 * Share-card dialog whose button closes it, fills the share_url string resource with the share
 * source and currency, and offers that link as plain text through the system chooser. Both values
 * are read only when the button is pressed, so setters called after the tap have no effect.
 */
package com.renrario.main.third;

import android.app.Activity;
import android.content.Intent;

import com.app.baseproduct.dialog.BaseDialog;
import com.renrario.main.R;

// 分享会员卡：按钮通过系统分享发送由来源与 currency 生成的链接
public class ShareCardDialog extends BaseDialog {
    private String shareSource;
    private String currency = "";

    public ShareCardDialog(Activity activity) {
        super(activity);
        setText(R.id.tv_title, activity.getString(R.string.share_card_title));
        setButton(activity.getString(R.string.share_card_button), v -> {
            dismiss();
            String link = activity.getString(R.string.share_url, shareSource, currency);
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_card_title)));
        });
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
