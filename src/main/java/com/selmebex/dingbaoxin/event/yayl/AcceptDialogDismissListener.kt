/*
 * Closes the dialog held by an AcceptDialogLambda when the view is clicked. Repeat clicks within
 * one second are ignored.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class AcceptDialogDismissListener(
        private val lambda: AcceptDialogLambda
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 防止快速重复点击.
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        lambda.dialog.dismiss()
    }

}
