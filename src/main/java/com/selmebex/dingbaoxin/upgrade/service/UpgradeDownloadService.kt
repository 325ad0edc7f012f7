/*
 * Downloads the new APK described by UpgradeHelper.newVersionInfo in a foreground service and
 * hands it to the installer. onCreate reads the URL, posts a DownloadNotification as the
 * foreground notification, and reuses an existing file in the public Downloads folder if it
 * matches this app's package and signatures. Otherwise it deletes that file and starts an Aria
 * download to that path, with the service registered as the listener. Progress callbacks update
 * the notification, and completion rechecks the file, launches InstallApkUtil with the current
 * activity and stops the service; onDestroy unregisters the listener.
 */
package com.selmebex.dingbaoxin.upgrade.service

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.IBinder
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.orhanobut.logger.Logger
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.upgrade.InstallApkUtil
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import java.io.File

/**
 * 描述： 在线更新下载service
 */
class UpgradeDownloadService : Service(), DownloadTaskListener {
    private var apkUrl = ""
    private var mNotify: DownloadNotification? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        var newVersionName = ""
        UpgradeHelper.newVersionInfo?.let {
            apkUrl = it.url
            newVersionName = it.name
        }
        if (apkUrl.isNotEmpty()) {
            // 创建显示下载进度的通知
            mNotify = DownloadNotification(applicationContext, "新版本:$newVersionName" + "下载中。。。")
            startForeground(mNotify!!.mNotifiyId, mNotify!!.mBuilder?.build())
            // 下载
            val apkFilePath = getApkFilePath(apkUrl)
            val file = File(apkFilePath)
            // A leftover file is reused only if it passes isOwnPackage; otherwise it is deleted so
            // the download writes to a fresh path.
            if (file.exists() && isOwnPackage(file)) {
                KtxManager.getCurrentActivity()?.let {
                    InstallApkUtil(it, file)
                }
                stopSelf()
            } else {
                file.delete()
                // Registering before create makes this service receive the task callbacks below;
                // onDestroy undoes it.
                Aria.download(this).register()
                Aria.download(this)
                        .load(UpgradeHelper.newVersionInfo?.url)     //读取下载地址
                        .setFilePath(apkFilePath) //设置文件保存的完整路径
                        .create()   //启动下载
            }
        } else {
            // With no URL the service still calls startForeground before stopping, because a
            // service started through startForegroundService must do so.
            mNotify = DownloadNotification(applicationContext, "")
            startForeground(mNotify!!.mNotifiyId, mNotify!!.mBuilder?.build())
            stopSelf()
        }
    }

    /**
     * Takes the last segment after "/" as the file name, so ".../app/v2.apk" becomes
     * "<Downloads>/v2.apk"; a URL ending in "/" gives an empty name.
     */
    private fun getApkFilePath(apkUrl: String): String {
        val apkName = apkUrl.split("/")
        val apkShortName = apkName[apkName.size - 1]
        val loadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        return "$loadPath/$apkShortName"
    }

    @Suppress("DEPRECATION")
    private fun isOwnPackage(file: File): Boolean {
        val archiveInfo = packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
        if (archiveInfo.packageName != packageName) return false
        val archiveSignatures = archiveInfo.signatures ?: return true
        val installedSignatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                ?: return true
        return archiveSignatures.toSet() == installedSignatures.toSet()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun startService() {
            Intent(appContext, UpgradeDownloadService::class.java).run {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    appContext.startForegroundService(this)
                } else {
                    appContext.startService(this)
                }
            }
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        Logger.e("${task?.downloadEntity?.fileName}，下载失败")
        stopSelf()
    }

    override fun onTaskStart(task: DownloadTask) {
        Logger.e("${task.downloadEntity.fileName}，开始下载")
    }

    override fun onTaskStop(task: DownloadTask) {
        Logger.e("${task.downloadEntity.fileName}，停止下载")
    }

    override fun onTaskCancel(task: DownloadTask) {
        Logger.e("${task.downloadEntity.fileName}，取消下载")
    }

    override fun onTaskComplete(task: DownloadTask) {
        Logger.e("${task.downloadEntity.fileName}，下载完成")
        Logger.e("${task.downloadEntity.filePath}，下载完成")
        //取得activity，使用Activity作为context传入
        val apkFile = File(task.downloadEntity.filePath)
        // The file is checked again after download; a mismatch deletes it, still fills the bar to
        // 100 and stops without installing.
        if (!isOwnPackage(apkFile)) {
            Logger.e("${task.downloadEntity.fileName}，安装包校验失败")
            apkFile.delete()
            mNotify?.upload(100)
            stopSelf()
            return
        }
        // Install starts only when an activity is current; either way the service then stops.
        KtxManager.getCurrentActivity()?.let {
            InstallApkUtil(it, apkFile)
        }
        mNotify?.upload(100)
        stopSelf()
    }

    override fun onTaskRunning(task: DownloadTask) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        val percent = (100 * task.currentProgress / task.fileSize).toInt()
        Logger.e("${task.downloadEntity.fileName}，下载进度${percent}%")
        mNotify?.upload(percent)
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onPre(task: DownloadTask?) {
    }

    override fun onTaskPre(task: DownloadTask?) {
    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    override fun onWait(task: DownloadTask?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }
}
