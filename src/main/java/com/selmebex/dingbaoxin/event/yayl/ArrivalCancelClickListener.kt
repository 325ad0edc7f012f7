/*
 * Handles the arrival dialog's cancel button: after the debounce, it only dismisses the dialog and
 * leaves the manager untouched.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class ArrivalCancelClickListener(private val owner: ArrivalDialogLambda) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            return
        }

        owner.dialog.dismiss()
    }
}
