/*
 * Invoked as a no-argument function on a built CustomDialog, it attaches the cancel and confirm
 * listeners and hands the loading FrameLayout to the activity. Both listeners hold this setup so
 * they can reach the dialog and the activity, and any view that is not found is skipped through ?.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.dbx.R
import com.selmebex.dingbaoxin.custom.CustomDialog

class AlarmAcceptDialogSetup(
    val dialog: CustomDialog,
    val activity: AlarmDialogActivity
) : () -> Unit {
    override fun invoke() {
        dialog.findViewById<TextView?>(R.id.cancel)?.setOnClickListener(AlarmAcceptCancelListener(this))
        dialog.findViewById<TextView?>(R.id.confirm)?.setOnClickListener(AlarmAcceptConfirmListener(this))
        // 初始化加载视图
        dialog.findViewById<FrameLayout?>(com.selmebex.dingbaoxin.R.id.loadingroot)?.let { activity.initLoadingView(it) }
    }
}
