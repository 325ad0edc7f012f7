// Stands in for EasyFloat 1.3.x's callback interfaces (com.lzf.easyfloat.interfaces).
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

/** Gets the float's inflated layout once, before it is shown. */
fun interface OnInvokeView {
    fun invoke(view: View)
}

/** Tells whether the overlay permission is granted after asking for it. */
interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}

/** Drag callbacks of a float, set through [Builder] in `registerCallback { }`. */
class FloatCallbacks {
    val builder = Builder()

    class Builder {
        internal var drag: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        fun drag(action: (View, MotionEvent) -> Unit) {
            drag = action
        }

        fun dragEnd(action: (View) -> Unit) {
            dragEnd = action
        }
    }
}
