/*
 * Opens the platform package installer for an APK file as soon as an instance is constructed, and
 * keeps no state afterwards.
 */
package com.selmebex.dingbaoxin.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装 APK：创建即打开系统的安装界面（7.0 以上经 FileProvider 授权读取 [file]）
 */
class InstallApkUtil(activity: Activity, file: File) {

    init {
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 24 the file is shared as a FileProvider content URI with a read grant, and the
        // authority must match a provider declared as packageName.fileprovider.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            android.net.Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
}
