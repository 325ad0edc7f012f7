/*
 * Wraps the system notification service for clearing notifications; when getSystemService returns
 * null, the call does nothing.
 */
package com.dbx.utils;

import android.app.NotificationManager;
import android.content.Context;

public class MessageNotification {

    /** 清除本应用发出的全部通知 */
    public static void cancleAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
