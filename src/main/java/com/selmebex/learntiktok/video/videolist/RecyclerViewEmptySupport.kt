/*
 * An adapter observer checks the item count again on change, insert and remove, and setAdapter
 * moves that observer from the old adapter to the new one. Without an emptyView the list itself
 * stays visible.
 */
package com.selmebex.learntiktok.video.videolist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表为空时显示 emptyView、隐藏自己
 */
class RecyclerViewEmptySupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var emptyView: View? = null
        set(value) {
            field = value
            // Setting it updates visibility at once, before any adapter change.
            checkIfEmpty()
        }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistered first, so an adapter that is no longer shown stops changing visibility.
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty && emptyView != null) View.GONE else View.VISIBLE
    }
}
