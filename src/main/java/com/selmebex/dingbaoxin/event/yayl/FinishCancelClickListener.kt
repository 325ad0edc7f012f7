/*
 * Handles the finish dialog's cancel button for a FinishDialogSetup owner: after the debounce, it
 * just dismisses that owner's dialog.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class FinishCancelClickListener(private val owner: FinishDialogSetup) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            return
        }

        owner.dialog.dismiss()
    }
}
