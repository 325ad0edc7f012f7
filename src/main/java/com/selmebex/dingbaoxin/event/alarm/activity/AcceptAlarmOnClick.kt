/*
 * Handles a tap that accepts an arriving alarm by forwarding it to the activity's alarm manager,
 * unless the debounce check rejects the tap.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class AcceptAlarmOnClick(val activity: AlarmDialogActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            activity.mAlarmToImManager.acceptAlarmArrived()
        }
    }
}
