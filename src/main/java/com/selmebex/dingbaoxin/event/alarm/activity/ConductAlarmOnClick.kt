/*
 * On tap, translates the selected reason through AlarmReason.chineseKey and passes the result to
 * conductAlarm.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.bean.AlarmReason

internal class ConductAlarmOnClick(val activity: AlarmDialogActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            var reason = AlarmReason.chineseKey.get(activity.selectedReason)
            // A reason with no map entry yields null, and the tap then does nothing.
            if (reason != null) {
                activity.mAlarmToImManager.conductAlarm(reason)
            }
        }
    }
}
