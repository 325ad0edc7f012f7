/*
 * Binding adapters for RecyclerView: set the adapter, add a divider decoration, and route item
 * clicks of a BaseQuickAdapter to a presenter.
 */
package com.selmebex.dingbaoxin.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter

/**
 * app:adapter; a null value detaches the current adapter.
 */
@BindingAdapter("adapter")
fun adapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    recyclerView.adapter = adapter
}

/** app:dividerItem: adds the decoration once. */
@BindingAdapter("dividerItem")
fun addDividerItemDecoration(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
    if (decoration == null) return
    // Removing first means a rebind with the same decoration object does not stack a second copy;
    // a null decoration leaves existing ones untouched.
    recyclerView.removeItemDecoration(decoration)
    recyclerView.addItemDecoration(decoration)
}

/** app:onPhotoImageClick: a click on a photo or video of the list opens it large. */
@Suppress("UNCHECKED_CAST")
@BindingAdapter("onPhotoImageClick")
fun setOnPhotoImageCLick(recyclerView: RecyclerView, presenter: PhotoVideoPrePresenter?) {
    // Needs the adapter in place before it runs; when there is none, or it is not a
    // BaseQuickAdapter, no listener is installed.
    val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *> ?: return
    // The presenter is captured at bind time; when it is null, clicks are ignored.
    adapter.setOnItemClickListener { quickAdapter, view, position ->
        presenter?.showBigPre(quickAdapter.data as List<Any>, view, position)
    }
}
