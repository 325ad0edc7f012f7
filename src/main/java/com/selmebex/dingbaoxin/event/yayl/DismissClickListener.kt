/*
 * Dismisses the activity's customDialog on click. Repeat clicks within 1000 ms are ignored.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class DismissClickListener(
        private val activity: YAYLDialogActivity
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 防止快速重复点击.
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        activity.customDialog.dismiss()
    }

}
