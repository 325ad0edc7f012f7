/*
 * Gives a bound, mutable property reference to customDialog on one AlarmDialogActivity. get reads
 * the property from the receiver passed to the superclass, and set writes it back after casting
 * the value to CustomDialog.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import com.selmebex.dingbaoxin.custom.CustomDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnResumeCustomDialogRef1(activity: AlarmDialogActivity) : MutablePropertyReference0Impl(
    activity,
    AlarmDialogActivity::class.java,
    "customDialog",
    "getCustomDialog()Lcom/selmebex/dingbaoxin/custom/CustomDialog;",
    0
) {
    // 实现一个类来反射 AlarmDialogActivity 的 customDialog 属性
    // 这是 get 方法的实现
    override fun get(): Any? {
        return (receiver as AlarmDialogActivity).customDialog
    }

    // 这是 set 方法的实现
    override fun set(value: Any?) {
        (receiver as AlarmDialogActivity).customDialog = value as CustomDialog
    }
}
