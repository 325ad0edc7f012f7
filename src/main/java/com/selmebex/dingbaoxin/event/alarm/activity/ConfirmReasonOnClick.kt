/*
 * Stores the reason currently under the wheel picker and moves the pager to its final page.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class ConfirmReasonOnClick(val activity: AlarmDialogActivity): View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore repeated taps within one second
        if (!AopClickUtil.isViewFastDoubleClick(v, 1000L)) {
            // The wheel's current index must stay within the bounds of getReasonList, or this
            // indexing throws.
            activity.selectedReason = activity.getReasonList()[activity.wheelView.currentItem]
            val adapter = activity.viewpager.adapter
            if (adapter != null) {
                activity.viewpager.currentItem= adapter.count - 1
            }
        }
    }
}
