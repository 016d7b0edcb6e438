/*
 * Process-wide navigation base: the most recently constructed subclass becomes the instance that
 * every caller reaches through getInstance. startActivity builds an intent that carries an
 * optional form. It launches from the live current screen or, when there is none, from the
 * application. Subclasses supply login handling and the opening of app functions.
 */
package core.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.form.Form;

import core.app.callback.AppCallback;

public abstract class AppController {
    private static AppController instance;

    /**
     * Before any subclass is built, getInstance returns null; constructing a second subclass
     * replaces the first.
     */
    protected AppController() {
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public void startActivity(Class<?> cls, Form form) {
        Intent intent = new Intent(RuntimeData.getInstance().getContext(), cls);
        if (form != null) {
            intent.putExtra("form", form);
            if (form.isOpenNewTask) {
                // CLEAR_TASK works only together with NEW_TASK, so a form asking for a new task
                // wipes every screen below the new one; home/refresh relies on this.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        startActivity(intent);
    }

    // 从当前存活的页面启动，否则从 application 以新任务启动
    public void startActivity(Intent intent) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        Context context = activity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            context = RuntimeData.getInstance().getContext();
            // A context that is not an activity can start an activity only with NEW_TASK; a
            // finishing or destroyed screen is treated as absent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendBroadcast(Intent intent, Form form) {
        Context context = RuntimeData.getInstance().getContext();
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra("form", form));
    }

    public abstract void needLogin(String errorReason, String gotoUrl);

    public abstract void openAppFunction(String url, String currency, AppCallback tip);
}
