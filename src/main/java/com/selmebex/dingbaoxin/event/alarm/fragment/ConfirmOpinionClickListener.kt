package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.View
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse

/**
 * 确认意见按钮点击监听器。
 *
 * 防重复点击由 AopClickAspect 在编译期织入。
 *
 * @property response 当前告警详情响应对象。
 * @property fragment 告警详情 Tab Fragment。
 */
private class ConfirmOpinionClickListener(
    private val response: AlarmHistoryInfoResponse,
    private val fragment: AlarmDetailTabFragment
) : View.OnClickListener {

    /**
     * 处理输入确认意见点击事件。
     *
     * @param it 被点击按钮视图。
     */
    override fun onClick(it: View) {
        // As in the confirm listener, the response field goes unused. The dialog works from the
        // fragment's own state.
        fragment.showConfirmOpinionDialog()
    }
}
