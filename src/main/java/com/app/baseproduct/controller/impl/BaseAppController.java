/*
 * Abstract app controller that adds screen navigation helpers. It sends every openAppFunction call
 * to the subclass's handleUrl and drops the currency and callback arguments.
 */
package com.app.baseproduct.controller.impl;

import android.text.TextUtils;

import com.app.baseproduct.form.BaseForm;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.ui.ToastManager;
import com.app.util.SPManager;

import core.app.callback.AppCallback;
import core.app.controller.AppController;

public abstract class BaseAppController extends AppController {

    public void goTo(Class<?> cls) {
        startActivity(cls, null);
    }

    public void goTo(Class<?> cls, Form form) {
        startActivity(cls, form);
    }

    /**
     * The stored value is the sid that AppDataController sends at the front of every request body.
     */
    public void updateSid(String userId, AppCallback tip) {
        SPManager.getInstance().putString("sid", userId);
    }

    @Override
    public void needLogin(String errorReason, String gotoUrl) {
        // A toast appears only when errorReason is non-empty. AppDataController calls this method
        // on error -100, before it delivers its callback.
        if (!TextUtils.isEmpty(errorReason)) {
            ToastManager.getInstance().showToast(RuntimeData.getInstance().getContext(), errorReason);
        }
    }

    @Override
    public void openAppFunction(String url, String currency, AppCallback tip) {
        handleUrl(url);
    }

    protected abstract void handleUrl(String url);

    public abstract void openJD(String url);

    public abstract void loginOut();

    public abstract void goToLoginWithPhone(BaseForm form);

    public void goToMainActivity(BaseForm form) {
    }

    public abstract void goGasList();

    public abstract void goTosearch(BaseForm form);
}
