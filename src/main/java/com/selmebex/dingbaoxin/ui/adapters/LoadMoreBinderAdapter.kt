/*
 * A binder-based list adapter that also takes on the library's load-more module.
 */
package com.selmebex.dingbaoxin.ui.adapters

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class LoadMoreBinderAdapter : BaseBinderAdapter(), LoadMoreModule
