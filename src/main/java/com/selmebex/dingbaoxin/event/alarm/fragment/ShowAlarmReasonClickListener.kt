package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.View

/**
 * 告警原因按钮点击监听器。
 *
 * 防重复点击由 AopClickAspect 在编译期织入。
 *
 * @property fragment 告警详情 Tab Fragment。
 */
private class ShowAlarmReasonClickListener(private val fragment: AlarmDetailTabFragment) : View.OnClickListener {

    /**
     * 处理告警原因点击事件，弹出告警原因对话框。
     *
     * @param it 被点击按钮视图。
     */
    override fun onClick(it: View) {
        // This only opens the dialog. The listener holds no state beyond the fragment.
        fragment.showAlarmReasonDialog()
    }
}
