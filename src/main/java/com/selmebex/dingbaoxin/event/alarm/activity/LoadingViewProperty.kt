/*
 * Gives read and write access to the activity's loadingView through a property reference bound to
 * one activity, casting the receiver on every call; set fails on null or on anything that is not a
 * DBXLoadingView.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import com.selmebex.core.view.DBXLoadingView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LoadingViewProperty(activity: AlarmDialogActivity) : MutablePropertyReference0Impl(activity, AlarmDialogActivity::class.java, "loadingView", "getLoadingView()Lcom/selmebex/core/view/DBXLoadingView;", 0) {
    override fun get(): Any? = (receiver as AlarmDialogActivity).loadingView
    override fun set(value: Any?) {
        (receiver as AlarmDialogActivity).loadingView = value as DBXLoadingView
    }
}
