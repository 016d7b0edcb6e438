/*
 * Reward-notice dialog whose setters each write one text: the title, the content, the reward line
 * under it and the button label. The button is given a null listener, so no action is attached
 * here.
 */
package com.renrario.main.dialog;

import android.app.Activity;

import com.app.baseproduct.dialog.BaseDialog;
import com.renrario.main.R;

public class NoticeRewardDialog extends BaseDialog {
    public NoticeRewardDialog(Activity activity) {
        super(activity);
    }

    public void setTitleText(String text) {
        setText(R.id.tv_title, text);
    }

    public void setContent(String text) {
        setText(R.id.tv_desc, text);
    }

    public void setContentEnd(String text) {
        setText(R.id.tv_reward, text);
    }

    public void setButtonText(String text) {
        setButton(text, null);
    }
}
