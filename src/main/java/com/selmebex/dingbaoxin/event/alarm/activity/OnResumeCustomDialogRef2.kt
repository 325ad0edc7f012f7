/*
 * Same bound reference to an AlarmDialogActivity's customDialog as OnResumeCustomDialogRef1, built
 * with the same name and signature.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

// AlarmDialogActivity 的 customDialog 属性引用
class OnResumeCustomDialogRef2(activity: AlarmDialogActivity) : MutablePropertyReference0Impl(
    activity,
    AlarmDialogActivity::class.java,
    "customDialog",
    "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;",
    0
) {

    // get 方法用于获取 activity.customDialog 的值
    override fun get(): Any? {
        // receiver is the activity passed to the superclass constructor; set casts its value to
        // CustomDialog, so a null or any other type throws.
        return (receiver as AlarmDialogActivity).customDialog
    }

    // set 方法用于设置 activity.customDialog 的值
    override fun set(value: Any?) {
        (receiver as AlarmDialogActivity).customDialog = value as CustomDialog
    }
}
