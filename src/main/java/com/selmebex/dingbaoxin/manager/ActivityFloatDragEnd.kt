/*
 * Restyles the activity float's bgview after a drag, based on which half of the screen holds its
 * left edge.
 */
package com.selmebex.dingbaoxin.manager

import android.view.View
import com.selmebex.core.utils.ScreenUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext

val ActivityFloatDragEnd = { it: View ->
    val bgView = it.findViewById<View>(R.id.bgview)
    val location = IntArray(2)
    bgView.getLocationOnScreen(location)
    val halfWidth = ScreenUtils.getScreenWidth(appContext) / 2
    val resId: Int = if (location[0] < halfWidth) {
        R.drawable.corners_left
    } else {
        R.drawable.corners_right
    }
    bgView.setBackgroundResource(resId)
}
