/*
 * Fills the alarm-arrival dialog from the activity's mAlarmInfo when invoked and binds its sure
 * button.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.widget.LinearLayout
import android.widget.TextView

import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter

/** 报警到达弹窗的初始化:显示报警信息并绑定确认按钮 */
internal class AlarmComeDialogLambda(val dialog: CustomDialog, val activity: AlarmDialogActivity) : () -> Unit {
    override fun invoke() {
        // Back presses and outside touches cannot close the dialog, so the sure button's listener
        // is the shown way out.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_title)?.run { text = activity.mAlarmInfo.address }
        dialog.findViewById<TextView>(R.id.tv_alarm_info_title)?.run { text = activity.mAlarmInfo.title }
        dialog.findViewById<LinearLayout>(R.id.ll_title_bg)?.run {
            //这块需要根据报警级别来确定标题的背景
            var levelBgDrawable =
                if (activity.mAlarmInfo.level == 1) R.drawable.shape_dialog_alarm_level1_bg else R.drawable.shape_dialog_alarm_level2_bg
            // Only a level of exactly 1 gets the level-1 shape; any other value, such as 0 or 3,
            // gets the level-2 shape.
            setBackgroundResource(levelBgDrawable)
        }
        dialog.findViewById<TextView>(R.id.tv_create_time)?.run {
            // toLong() runs before the multiply, so the scaling by 1000 is done in Long; 90
            // becomes 90000.
            text = AlarmListPresenter.getAlarmCreateTimeMDHM(activity.mAlarmInfo.createdTime.toLong() * 1000)
        }
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener(AlarmComeSureClickListener(this))
    }
}
