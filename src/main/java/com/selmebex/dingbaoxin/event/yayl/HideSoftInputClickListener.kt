/*
 * Click handler that hides the soft keyboard for the activity's de_title view, using the
 * hideSoftInput extension, once the click passes the debounce check.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.exts.hideSoftInput

internal class HideSoftInputClickListener(private val activity: YAYLDialogActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore clicks repeated within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        activity.hideSoftInput(activity.de_title)
    }
}
