/*
 * Opens the system notification settings page for this app's package; the new-task flag lets any
 * context, not only an activity, start it.
 */
package com.app.baseproduct.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationUtils {
    public static void openNotificationSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
