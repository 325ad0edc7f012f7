/*
 * Posts local notifications for IM messages on one high-importance channel, filtered per event
 * type by NotificationSetting. initNotificationHelper must run first, because it stores the
 * application context and creates the channel. showNotification returns silently while that
 * context is null, including after onDestroy. Tapping a notification brings MainActivity forward
 * with the sender id and chat type as extras.
 */
package com.selmebex.dingbaoxin.push

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.MainActivity

/**
 * IM 消息的本地通知
 */
object NotificationHelper {

    private const val CHANNEL_ID = "dbx_message"

    /**
     * Only the application context is stored, so this object does not hold an activity.
     */
    private var mContext: Context? = null

    fun initNotificationHelper(activity: Activity) {
        mContext = activity.applicationContext
        // Channels exist only from API 26; on older versions nothing is created and CHANNEL_ID is
        // not used by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /**
     * 消息是否需要通知：群聊按群的事件类型（groupId 的前缀），其他按普通聊天的设置
     */
    fun isNotificationOn(sendId: String?): Boolean {
        val setting = NotificationSetting.setting
        // Position of the first prefix that sendId starts with; a null sendId or no match gives
        // -1, which falls to the normal-chat setting.
        val index = NotificationSetting.eventTypeList.indexOfFirst { sendId?.startsWith(it) == true }
        // Positions 0–6 map to fixed switches, so reordering eventTypeList changes which setting
        // each prefix uses.
        return when (index) {
            0 -> setting.notificationAlarm
            1 -> setting.notificationWorkOrder
            2 -> setting.notificationXJ
            3 -> setting.notificationYHPC
            4 -> setting.notificationYAYL
            5 -> setting.notificationSJPX
            6 -> setting.notificationZKJJ
            else -> setting.notificationNormal
        }
    }

    /**
     * 发出通知，点开后进入与 [sendId] 的对话，[type] 1 单聊 2 群聊
     */
    fun showNotification(title: String, content: String, sendId: String?, msgId: Int, type: Int) {
        // No context means initNotificationHelper has not run or onDestroy cleared it, and the
        // message is dropped.
        val context = mContext ?: return
        if (!isNotificationOn(sendId)) {
            return
        }
        val intent = Intent(context, MainActivity::class.java).apply {
            // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and clears activities above
            // it, so the extras arrive through onNewIntent instead of a second instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("action", MainActivity.ACTION_JUMP_TO_IM)
            putExtra("data", sendId ?: "")
            putExtra("data_type", type)
        }
        // msgId is the request code, so each message gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes extras when an id repeats, and FLAG_IMMUTABLE satisfies
        // the mutability flag required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            context, msgId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher2)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // msgId is also the notification id, so a later message with the same id replaces the
        // shown notification.
        NotificationManagerCompat.from(context).notify(msgId, notification)
    }

    /**
     * 通知未打开时，引导用户去系统设置打开
     */
    fun showNotificationSettingDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("通知未开启")
            .setMessage("开启通知后才能及时收到报警和消息提醒")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    // Before API 26 there is no per-app notification screen, so the app's details
                    // page opens instead.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                }
                activity.startActivity(intent)
            }
            .show()
    }

    fun onDestroy() {
        // After this, showNotification does nothing until initNotificationHelper runs again.
        mContext = null
    }
}
