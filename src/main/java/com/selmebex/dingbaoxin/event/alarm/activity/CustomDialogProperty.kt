/*
 * Gives read and write access to the activity's customDialog through a property reference bound to
 * one activity, casting the stored receiver back on each get and set; set fails on null or on
 * anything that is not a CustomDialog.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CustomDialogProperty(activity: AlarmDialogActivity) : MutablePropertyReference0Impl(activity, AlarmDialogActivity::class.java, "customDialog", "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;", 0) {
    override fun get(): Any? = (receiver as AlarmDialogActivity).customDialog
    override fun set(value: Any?) {
        (receiver as AlarmDialogActivity).customDialog = value as CustomDialog
    }
}
