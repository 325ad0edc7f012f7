/*
 * Behaves the same as CustomDialogProperty1. get reads the receiver activity's customDialog, and
 * set casts the given value to CustomDialog and stores it, so a value of any other type fails the
 * cast.
 */
package com.selmebex.dingbaoxin.event.yayl

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomDialogProperty2(activity : YAYLDialogActivity) : MutablePropertyReference0Impl(activity, YAYLDialogActivity::class.java, "customDialog", "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;", 0) {
    override fun get() = (receiver as YAYLDialogActivity).customDialog

    override fun set(value: Any?) {
        (receiver as YAYLDialogActivity).customDialog = value as CustomDialog
    }
}
