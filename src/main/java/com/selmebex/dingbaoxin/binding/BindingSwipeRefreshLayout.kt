/*
 * Binding adapters for SwipeRefreshLayout: one mirrors a boolean into its refreshing state, one
 * forwards pulls to a lambda.
 */
package com.selmebex.dingbaoxin.binding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("isRefresh")
fun isRefresh(refreshLayout: SwipeRefreshLayout, refreshing: Boolean) {
    refreshLayout.isRefreshing = refreshing
}

@BindingAdapter("onRefresh")
fun onRefresh(refreshLayout: SwipeRefreshLayout, action: (() -> Unit)?) {
    // A listener is always installed, so with a null action a pull runs nothing here.
    refreshLayout.setOnRefreshListener { action?.invoke() }
}
