/*
 * Shows and updates one progress notification for a version download. Construction creates the
 * "dbx" channel on Android O and later, then prepares a builder titled with the given text at 0 of
 * 100. Each upload call sets a new value on that builder and reposts it under the same id, so the
 * shown notification is replaced rather than stacked.
 */
package com.selmebex.dingbaoxin.upgrade.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selmebex.dingbaoxin.R

/**
 * 描述： 新版本下载进度通知
 */
class DownloadNotification(val mContext: Context, desc: String = "") {
    /**
     * The same id is used for startForeground and for every repost, so they all update one
     * notification.
     */
    val mNotifiyId = 1002
    var mBuilder: NotificationCompat.Builder? = null
    private var mManager: NotificationManager? = null

    init {
        init(desc)
    }

    private fun init(desc: String) {
        mManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChanel("dbx")
        val builder = NotificationCompat.Builder(mContext)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("dbx")
        }
        mBuilder = builder
                .setContentTitle(desc)
                .setContentText("进度条")
                .setProgress(100, 0, false)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher2)
    }

    /**
     * Progress is measured against a maximum of 100, so upload(45) fills the bar to 45%;
     * setOnlyAlertOnce keeps repeated posts from alerting again.
     */
    fun upload(progress: Int) {
        mBuilder?.let {
            it.setProgress(100, progress, false)
            mManager?.notify(mNotifiyId, it.build())
        }
    }

    private fun createNotificationChanel(chanelID: String) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = "鼎保信"
            val description = "鼎保信服务"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(chanelID, name, importance)
            mChannel.description = description
            mContext.getSystemService(NotificationManager::class.java)?.createNotificationChannel(mChannel)
        }
    }
}
