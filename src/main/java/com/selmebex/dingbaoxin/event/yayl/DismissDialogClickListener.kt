/*
 * Click handler that closes the given activity's customDialog once the click passes the debounce
 * check.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class DismissDialogClickListener(private val activity: YAYLDialogActivity) : View.OnClickListener {



    override fun onClick(it: View) {
        // Ignore clicks repeated within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        // The customDialog property is read at click time, so whatever dialog the activity holds
        // then is the one dismissed.
        activity.customDialog.dismiss()
    }
}
