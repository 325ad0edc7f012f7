/*
 * On tap, starts YAYL for the item chosen in the list by passing that item's id to the alarm
 * manager.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class StartYAYLOnClick(val activity: AlarmDialogActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            val selectedYAYLItemInfoSelected = activity.selectedYAYLItemInfoSelected
            // Nothing happens until YAYLItemClickListener has set a selection.
            if (selectedYAYLItemInfoSelected != null) {
                activity.mAlarmToImManager.startYAYL(selectedYAYLItemInfoSelected.id)
            }
        }
    }
}
