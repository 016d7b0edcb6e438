// Stand-in for the WeChat SDK: isInstalled asks the PackageManager for WeChat; a sign-in answers an auth code on the main looper.
package core.app.wechat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import core.app.controller.RequestDataCallback;

public class WeChatHelper {
    private static int codes;
    private final Context context;

    private WeChatHelper(Context context) {
        this.context = context;
    }

    public static WeChatHelper getInstance(Context context) {
        return new WeChatHelper(context);
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void login(RequestDataCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.dataCallback(isInstalled() ? "wx_code_" + ++codes : null));
    }
}
