/*
 * Dismisses the activity's custom dialog when the cancel control is tapped, unless the tap falls
 * inside the debounce window.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class CancelDialogOnClick(val activity: AlarmDialogActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            activity.customDialog.dismiss()
        }
    }
}
