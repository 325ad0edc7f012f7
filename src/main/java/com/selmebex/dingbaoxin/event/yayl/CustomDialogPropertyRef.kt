/*
 * Exposes the activity's customDialog as a bound, mutable Kotlin property reference: get reads the
 * field from the activity passed in, and set writes back after casting to CustomDialog, which
 * throws on null or any other type.
 */
package com.selmebex.dingbaoxin.event.yayl

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomDialogPropertyRef(
    activity: YAYLDialogActivity
) : MutablePropertyReference0Impl(
    activity,
    YAYLDialogActivity::class.java,
    "customDialog",
    "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;",
    0
) {
    override fun get(): CustomDialog? {
        return (this@CustomDialogPropertyRef.receiver as YAYLDialogActivity).customDialog
    }

    override fun set(value: Any?) {
        (this@CustomDialogPropertyRef.receiver as YAYLDialogActivity).customDialog =
                value as CustomDialog
    }
}
