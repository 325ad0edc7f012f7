/*
 * Exposes the activity's loadingView as a bound, mutable Kotlin property reference: get reads it
 * from the activity passed in, and set writes back after casting to DBXLoadingView, which throws
 * on null.
 */
package com.selmebex.dingbaoxin.event.yayl

import com.selmebex.core.view.DBXLoadingView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LoadingViewPropertyRef(
    activity: YAYLDialogActivity
) : MutablePropertyReference0Impl(
    activity,
    YAYLDialogActivity::class.java,
    "loadingView",
    "getLoadingView()Lcom/selmebex/core/view/DBXLoadingView;",
    0
) {
    override fun get(): DBXLoadingView? {
        return (this@LoadingViewPropertyRef.receiver as YAYLDialogActivity).loadingView
    }

    override fun set(value: Any?) {
        (this@LoadingViewPropertyRef.receiver as YAYLDialogActivity).loadingView = value as DBXLoadingView
    }
}
