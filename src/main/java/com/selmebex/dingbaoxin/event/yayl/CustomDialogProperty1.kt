/*
 * Bound mutable reference to a YAYLDialogActivity's customDialog. get reads the field from the
 * receiver, and set casts the value to CustomDialog before storing it, so a value of any other
 * type fails the cast.
 */
package com.selmebex.dingbaoxin.event.yayl

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomDialogProperty1(activity : YAYLDialogActivity) : MutablePropertyReference0Impl(activity, YAYLDialogActivity::class.java, "customDialog", "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;", 0) {
    override fun get() = (receiver as YAYLDialogActivity).customDialog

    override fun set(value: Any?) {
        (receiver as YAYLDialogActivity).customDialog = value as CustomDialog
    }
}
