/*
 * Card-membership invitation dialog that fills its title and description from string resources.
 * Its button closes the dialog, then opens LoginActivateCardActivity with no form through the
 * shared AppController.
 */
package com.renrario.main.dialog;

import android.app.Activity;

import com.app.baseproduct.dialog.BaseDialog;
import com.renrario.main.R;
import com.renrario.main.activity.LoginActivateCardActivity;

import core.app.controller.AppController;

// 会员卡开通邀请，按钮去激活会员卡
public class CardMemberDialog extends BaseDialog {
    public CardMemberDialog(Activity activity) {
        super(activity);
        setText(R.id.tv_title, activity.getString(R.string.card_member_title));
        setText(R.id.tv_desc, activity.getString(R.string.card_member_desc));
        setButton(activity.getString(R.string.card_member_button), v -> {
            dismiss();
            // A null form means the screen starts with no form extra and without the new-task
            // clearing flags.
            AppController.getInstance().startActivity(LoginActivateCardActivity.class, null);
        });
    }
}
