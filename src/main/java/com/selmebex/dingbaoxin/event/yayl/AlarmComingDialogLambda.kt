/*
 * Fills the incoming-alarm dialog from the activity's alarm info and wires its sure button.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.TextView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter
import com.selmebex.dbx.R as DbxR

internal class AlarmComingDialogLambda(
    internal val dialog: CustomDialog,
    internal val activity: YAYLDialogActivity
) : () -> Unit {

    override fun invoke() {
        // Without alarm info the texts keep their layout values, but the sure button is still
        // wired.
        activity.mYAYLAlarmInfo?.let {
            dialog.findViewById<TextView>(DbxR.id.tv_title)?.text = it.address
            dialog.findViewById<TextView>(R.id.tv_alarm_info_title)?.text = it.title
            // createdTime is multiplied by 1000 before formatting, so 1700000000 is passed as
            // 1700000000000.
            dialog.findViewById<TextView>(R.id.tv_create_time)?.text =
                AlarmListPresenter.getAlarmCreateTimeMDHM(it.createdTime * 1000)
        }

        dialog.findViewById<TextView>(DbxR.id.tv_sure)?.setOnClickListener(AlarmComingSureClickListener(this))
    }
}
