/*
 * While the app float is dragged, its bgview takes the drag-style corners drawable.
 */
package com.selmebex.dingbaoxin.manager

import android.view.MotionEvent
import android.view.View
import com.selmebex.dingbaoxin.R

val AppFloatDrag = { view: View, event: MotionEvent ->
    view.findViewById<View>(R.id.bgview).setBackgroundResource(R.drawable.corners_drag_bg)
}
