/*
 * Third-party login that first asks WeChatHelper for a login code and stores it. The code is then
 * sent to AppDataController.bindThird under the name weixin, together with the saved currency and
 * the caller's source. The bind reply is parsed as JSON and handed to the listener along with that
 * source. saveCurrency must run before authorize for a currency to be sent, and a null code ends
 * the flow without ever calling the listener.
 */
package com.renrario.main.third;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.baseproduct.controller.AppDataController;

import core.app.controller.RequestDataCallback;
import core.app.wechat.WeChatHelper;

// 微信授权登录后由服务端绑定账号，绑定结果以 JSONObject 交给调用方
public class ThirdAuthManager {
    private static final ThirdAuthManager instance = new ThirdAuthManager();
    private String currency;
    private String authCode;

    public interface AuthListener {
        void onResult(String source, JSONObject object);
    }

    public static ThirdAuthManager getInstance() {
        return instance;
    }

    public void saveCurrency(String currency) {
        this.currency = currency;
    }

    public void authorize(Activity activity, AuthListener listener, String from) {
        WeChatHelper.getInstance(activity).login(new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String code) {
                if (code == null) {
                    return;
                }
                authCode = code;
                AppDataController.getInstance().bindThird("weixin", authCode, currency, from, new RequestDataCallback<String>() {
                    @Override
                    public void dataCallback(String json) {
                        // A null reply still reaches the listener, as a null object, so listeners
                        // must handle it.
                        listener.onResult(from, json == null ? null : JSON.parseObject(json));
                    }
                });
            }
        });
    }

    public void logout(Activity activity) {
        authCode = null;
    }
}
