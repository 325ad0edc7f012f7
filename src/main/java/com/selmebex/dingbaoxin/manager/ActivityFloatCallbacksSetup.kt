/*
 * Wires the activity float's drag and drag-end background handlers into an easyfloat callback
 * builder.
 */
package com.selmebex.dingbaoxin.manager

import com.lzf.easyfloat.interfaces.FloatCallbacks

val ActivityFloatCallbacksSetup = { builder: FloatCallbacks.Builder ->
    builder.drag(ActivityFloatDrag)
    builder.dragEnd(ActivityFloatDragEnd)
}
