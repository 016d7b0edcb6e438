package com.app.baseproduct.utils;

import android.content.Intent;

import com.app.baseproduct.activity.WebActivity;
import com.app.model.RuntimeData;

import core.app.controller.AppController;

public class CommonUtils {
    public static void openUrl(String url) {
        // A null url throws NullPointerException here.
        if (url.startsWith("app://")) {
            AppController.getInstance().openAppFunction(url, null, null);
        } else if (url.startsWith("http")) {
            AppController.getInstance().startActivity(new Intent(RuntimeData.getInstance().getContext(), WebActivity.class).putExtra("url", url));
        }
    }
}
