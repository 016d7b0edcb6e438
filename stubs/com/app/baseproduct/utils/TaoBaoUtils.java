// Stand-in for the Taobao sign-in SDK: a sign-in succeeds when the Taobao app is installed.
package com.app.baseproduct.utils;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.model.bean.TaoBaoB;
import com.app.model.RuntimeData;

import core.app.controller.RequestDataCallback;

public class TaoBaoUtils {
    private static TaoBaoB user;

    public static boolean isLogin() {
        return user != null;
    }

    public static void login(RequestDataCallback<TaoBaoB> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                RuntimeData.getInstance().getContext().getPackageManager().getPackageInfo("com.taobao.taobao", 0);
                user = new TaoBaoB();
            } catch (PackageManager.NameNotFoundException e) {
                user = null;
            }
            callback.dataCallback(user);
        });
    }

    public static void logout(RequestDataCallback<Boolean> callback) {
        user = null;
        if (callback != null) {
            callback.dataCallback(true);
        }
    }

    public static void authorize(BaseActivity activity, String currency) {
        activity.showToast("淘宝授权成功");
    }
}
