package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.View
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse

/**
 * 确认告警按钮点击监听器。
 *
 * 防重复点击由 AopClickAspect 在编译期织入。
 *
 * @property response 当前告警详情响应对象。
 * @property fragment 告警详情 Tab Fragment。
 */
private class ConfirmAlarmClickListener(
    private val response: AlarmHistoryInfoResponse,
    private val fragment: AlarmDetailTabFragment
) : View.OnClickListener {

    /**
     * 处理确认告警点击事件。
     *
     * @param it 被点击按钮视图。
     */
    override fun onClick(it: View) {
        // The captured response is not read here. Confirmation uses the state the fragment holds
        // at click time.
        fragment.confirmAlarm()
    }
}
