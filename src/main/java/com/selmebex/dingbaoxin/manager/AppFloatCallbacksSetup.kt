/*
 * Wires the app float's drag and drag-end handlers into an easyfloat callback builder.
 */
package com.selmebex.dingbaoxin.manager

import com.lzf.easyfloat.interfaces.FloatCallbacks

val AppFloatCallbacksSetup = { builder: FloatCallbacks.Builder ->
    builder.drag(AppFloatDrag)
    builder.dragEnd(AppFloatDragEnd)
}
