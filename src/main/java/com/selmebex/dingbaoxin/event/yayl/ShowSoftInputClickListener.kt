/*
 * Click handler that shows the soft keyboard for the activity's de_title view, using the
 * showSoftInput extension, once the click passes the debounce check.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.exts.showSoftInput

internal class ShowSoftInputClickListener(private val activity: YAYLDialogActivity) : View.OnClickListener {


    override fun onClick(it: View) {
        // Ignore clicks repeated within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        activity.showSoftInput(activity.de_title)
    }
}
