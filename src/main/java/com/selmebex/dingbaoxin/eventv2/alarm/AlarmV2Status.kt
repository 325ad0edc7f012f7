package com.selmebex.dingbaoxin.eventv2.alarm

/**
 * 告警状态 1下发接警组 6接警组到场反馈 8接警组反馈完成
 */
object AlarmV2Status {
    /**
     * The status flow is 1 dispatched, 6 on-site feedback, 8 finished. Declaration order does not
     * match the flow.
     */
    const val finished = 8//接警组反馈完成
    const val accepted = 1//下发接警组
    const val arrived = 6//接警组到场反馈
}
