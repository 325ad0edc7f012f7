/*
 * When invoked after the close-alarm dialog is built, finds its cancel and confirm views, gives
 * each a listener holding this object, and hands the loading container to the activity.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.widget.FrameLayout
import android.widget.TextView

import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog

/** 关闭报警弹窗的初始化:绑定取消/确认按钮并初始化加载视图 */
internal class AlarmCloseDialogLambda(val dialog: CustomDialog, val activity: AlarmDialogActivity) : () -> Unit {
    override fun invoke() {
        // Safe calls skip any view the layout lacks.
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener(CloseDialogAction3Listener(this))
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.confirm)?.setOnClickListener(CloseDialogAction5Listener(this))
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.run { activity.initLoadingView(this) }
    }
}
