/*
 * Handles the alarm dialog's sure button: after the debounce, it asks the activity to open the
 * group and then dismisses the dialog.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class AlarmComingSureClickListener(private val owner: AlarmComingDialogLambda) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            return
        }

        owner.activity.goToYAYLGroup()
        owner.dialog.dismiss()
    }
}
