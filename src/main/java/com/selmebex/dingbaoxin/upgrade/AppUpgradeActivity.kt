/*
 * Shows a full-width upgrade dialog when the activity resumes, filled from the version info held
 * statically in UpgradeHelper, and finishes the activity whenever that dialog is dismissed. When
 * the version is forced (isForce == 1), both cancel buttons show a toast and leave the dialog
 * open. Confirm installs an APK already in the public Downloads directory. If no APK is there, it
 * asks for storage permission, then opens the download activity. The lateinit dialog field stops
 * the dialog from being shown twice and is also the handle the download path dismisses.
 */
package com.selmebex.dingbaoxin.upgrade

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.selmebex.core.base.RootActivity
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import org.koin.android.ext.android.inject
import java.io.File

class AppUpgradeActivity : RootActivity() {

    private val mUpgradeHelper: UpgradeHelper by inject()

    companion object {
        // Lets callers write AppUpgradeActivity(context, bundle); the bundle's extras are copied
        // onto the launching intent.
        operator fun invoke(context: Context, bundle: Bundle = Bundle()) {
            context.startActivity(Intent(context, AppUpgradeActivity::class.java).apply { putExtras(bundle) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again after the permission screen or other activities return, so checking
        // the lateinit field keeps this to one dialog per activity instance.
        if (!::mCustomDialog.isInitialized) showUpgradeDialog()
    }

    private lateinit var mCustomDialog : CustomDialog

    private fun showUpgradeDialog() {
        val customDialog = CustomDialog(this, R.layout.dialog_new_version, widthRatio = 1.0f)
        customDialog.setInitView {
            customDialog.setCancelable(false)
            // If newVersionInfo is null, the layout keeps its defaults and no button listeners are
            // attached.
            UpgradeHelper.newVersionInfo?.also { newVersion ->
                customDialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_title)?.text = "有新版本：${newVersion.name}\n当前版本：2.0.1"
                // The description holds line breaks as a backslash followed by n; this turns them
                // into real newlines.
                customDialog.findViewById<TextView>(R.id.tv_desc)?.text = newVersion.description.replace("\\n", "\n")
                customDialog.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
                    if ( newVersion.isForce== 1 ) {//强制升级
                        ToastUtils.showImageToast(this, "我们强烈建议您进行本次升级，本次升级解决了一些关键性问题", false)
                    } else {//不强制
                        customDialog.dismiss()
                    }
                }

                customDialog.findViewById<View>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
                    if ( newVersion.isForce== 1 ) {//强制升级
                        ToastUtils.showImageToast(this, "我们强烈建议您进行本次升级，本次升级解决了一些关键性问题", false)
                    } else {//不强制
                        customDialog.dismiss()
                    }
                }
                customDialog.findViewById<View>(com.selmebex.dbx.R.id.confirm)?.setOnClickListener {
                    showDownLoadDialog(customDialog.activity)
                }
            }
        }
        customDialog.show()
        mCustomDialog=customDialog
        // Any dismissal, including the one after the download starts, finishes this activity.
        customDialog.setOnDismissListener {
            finish()
        }
    }

    private fun getApkFilePath(apkUrl: String): String {
        val split = apkUrl.split("/")
        // The file name is the text after the last slash, e.g. ".../files/app.apk" gives
        // "<Downloads>/app.apk".
        val apkFileName = split[split.size - 1]
        val fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return fileDir.absolutePath + "/" + apkFileName
    }

    fun showDownLoadDialog(activity: Activity) {
        UpgradeHelper.newVersionInfo?.let { newV ->
            val apkFilePath = getApkFilePath(newV.url)
            val file = File(apkFilePath)
            // A file already at that path is passed straight to InstallApkUtil with the foreground
            // activity, so no permission request or download happens.
            if (file.exists()) {
                KtxManager.getCurrentActivity()?.apply {
                    InstallApkUtil(this, file)
                }

            }else {
                requestPermission(
                    activity,
                    "你好:\n      为了能够正常使用，我们需要使用存储权限，鉴于您禁用了该权限，请手动设置开启权限:\n1、【储存】\n",
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    {
                        AppUpgradeDownloadActivity(this@AppUpgradeActivity)

                        mCustomDialog.dismiss()
                    },
                    {

                    })
            }
        }

    }
    override fun finish() {
       super.finish()
        // Replaces the default exit transition with bottom_exit; 0 gives the revealed activity no
        // enter animation.
        overridePendingTransition(0,R.anim.bottom_exit)
    }
}
