/*
 * Handles the arrival dialog's confirm button: after the debounce, it calls acceptYAYLArrived
 * without any permission check and does not dismiss the dialog.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class ArrivalConfirmClickListener(private val owner: ArrivalDialogLambda) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            return
        }

        owner.activity.mYAYLToImManager.acceptYAYLArrived()
    }
}
