package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.View

/**
 * 创建工单按钮点击监听器。
 *
 * 防重复点击由 AopClickAspect 在编译期织入。
 *
 * @property fragment 告警详情 Tab Fragment。
 */
private class CreateWorkOrderClickListener(private val fragment: AlarmDetailTabFragment) : View.OnClickListener {

    /**
     * 处理创建工单点击事件。
     *
     * @param it 被点击按钮视图。
     */
    override fun onClick(it: View) {
        // Creation logic stays in the fragment; this listener keeps no state of its own.
        fragment.createWorkOrder()
    }
}
