/*
 * Exposes the fragment's mHeaderAlarmDetailConductingBinding field as a mutable property reference
 * bound to one fragment instance. The name and getter signature strings describe that property to
 * reflection, while get and set reach the field by casting the stored receiver back to
 * AlarmDetailTabFragment. Set casts its argument to HeaderAlarmDetailConductingBinding, so null or
 * any other type throws.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailConductingBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * 告警详情处置区域 Binding 的属性引用。
 *
 * @param fragment 告警详情 Tab Fragment。
 */
private class ConductingBindingReference(fragment: AlarmDetailTabFragment) : MutablePropertyReference0Impl(
    fragment,
    AlarmDetailTabFragment::class.java,
    "mHeaderAlarmDetailConductingBinding",
    "getMHeaderAlarmDetailConductingBinding()Lcom/selmebex/dingbaoxin/" +
        "databinding/HeaderAlarmDetailConductingBinding;",
    0
) {
    /**
     * 读取当前处置区域 Binding。
     *
     * @return 当前 Binding。
     */
    override fun get(): Any? {
        // The receiver is the fragment given to the constructor, so this cast always matches and
        // reads the live field value.
        return (receiver as AlarmDetailTabFragment).mHeaderAlarmDetailConductingBinding
    }

    /**
     * 写入当前处置区域 Binding。
     *
     * @param value 待写入 Binding。
     */
    override fun set(value: Any?) {
        (receiver as AlarmDetailTabFragment).mHeaderAlarmDetailConductingBinding =
            value as HeaderAlarmDetailConductingBinding
    }
}
