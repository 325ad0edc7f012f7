package com.selmebex.dingbaoxin.custom

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines of [size] px drawn with [divider] between the items of a list or a grid: under every item, and
 * right of every item that is not the last of its row.
 */
class GridItemDecoration(private val divider: Drawable, private val size: Int) : RecyclerView.ItemDecoration() {

  private fun spanCount(parent: RecyclerView): Int =
    (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

  private fun isLastInRow(parent: RecyclerView, position: Int): Boolean =
    (position + 1) % spanCount(parent) == 0

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    outRect.set(0, 0, if (position >= 0 && !isLastInRow(parent, position)) size else 0, size)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      divider.setBounds(child.left, child.bottom, child.right + size, child.bottom + size)
      divider.draw(c)
      val position = parent.getChildAdapterPosition(child)
      if (position >= 0 && !isLastInRow(parent, position)) {
        divider.setBounds(child.right, child.top, child.right + size, child.bottom)
        divider.draw(c)
      }
    }
  }
}
