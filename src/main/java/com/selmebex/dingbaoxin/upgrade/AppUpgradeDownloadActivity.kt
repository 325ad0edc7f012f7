/*
 * Shows a full-width, non-cancelable progress dialog while the app upgrade downloads, and closes
 * the screen once that dialog goes away. onCreate starts the download service. onResume builds the
 * dialog once and registers this activity with Aria so that it receives the download callbacks;
 * onDestroy unregisters it. Running callbacks write a percentage into the bar and the label.
 * Completion or failure dismisses the dialog, and the dialog's dismiss listener finishes the
 * activity with a bottom exit animation.
 */
package com.selmebex.dingbaoxin.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.upgrade.service.UpgradeDownloadService

class AppUpgradeDownloadActivity : RootActivity(), DownloadTaskListener {
	//下载提示框
	private lateinit var mDownloadDialog: CustomDialog
	// 进度条
	private var progressBar: ProgressBar? = null
	// 进度
	private var tvProgress: TextView? = null

	companion object {
		/**
		 * Operator invoke lets callers write AppUpgradeDownloadActivity(context) to start this
		 * screen with the given extras, or with an empty bundle when none is passed.
		 */
		operator fun invoke(context: Context, bundle: Bundle = Bundle()) {
			Intent(context, AppUpgradeDownloadActivity::class.java).apply {
				putExtras(bundle)
			}.also {
				context.startActivity(it)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// 开启下载服务
		UpgradeDownloadService.startService()
	}

	override fun onResume() {
		super.onResume()
		// The isInitialized check means a resume after a pause reuses the existing dialog instead
		// of stacking a second one.
		if (!::mDownloadDialog.isInitialized) showUpgradeDialog()

		// Registering is what routes the DownloadTaskListener callbacks below to this activity;
		// onDestroy undoes it.
		Aria.download(this).register()
	}

	override fun onDestroy() {
		super.onDestroy()
		Aria.download(this).unRegister()
	}

	/**
	 * 显示下载框
	 */
	private fun showUpgradeDialog() {
		CustomDialog(this, R.layout.dialog_download, widthRatio = 1.0f).apply {
			// 初始化View
			setInitView {
				setCancelable(false)

				tvProgress = findViewById(R.id.tv_download_progress)
				progressBar = findViewById(R.id.progressBar)
				// 取消下载
				findViewById<View>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
					// With these references cleared, the null-safe writes in onTaskRunning and
					// onTaskComplete do nothing after the user cancels.
					progressBar = null
					tvProgress = null
					dismiss()
				}
			}
		}.also {
			it.show()
			mDownloadDialog = it
			// Cancel, failure and completion all dismiss the dialog, so this listener is the
			// single path by which the activity finishes.
			it.setOnDismissListener {
				finish()
			}
		}
	}

	override fun onTaskFail(task: DownloadTask?, e: Exception?) {
		Logger.e("${task?.downloadEntity?.fileName}，下载失败")
		mDownloadDialog.dismiss()
	}

	override fun onNoSupportBreakPoint(task: DownloadTask?) {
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

	override fun onTaskRunning(task: DownloadTask) {
		val fileSize = task.fileSize
		// Example: 30 of 120 bytes done gives 30 * 100 / 120 = 25, shown as "25%".
		val size = (task.currentProgress * 100 / fileSize).toInt()
		progressBar?.progress = size
		tvProgress?.text = "$size%"
	}

	override fun onTaskResume(task: DownloadTask?) {
	}

	override fun onTaskComplete(task: DownloadTask) {
		progressBar?.progress = 100
		tvProgress?.text = "100%"
		// Dismissing here fires the dialog's dismiss listener, which finishes the activity.
		mDownloadDialog.dismiss()
	}

	override fun finish() {
		super.finish()
		// 0 means no enter animation for the screen underneath, while this one leaves with
		// bottom_exit.
		overridePendingTransition(0, R.anim.bottom_exit)
	}

	override fun onPre(task: DownloadTask?) {
	}

	override fun onTaskPre(task: DownloadTask?) {
	}

	override fun onWait(task: DownloadTask?) {
	}
}
