package com.selmebex.dingbaoxin.ui.bean

object YAYLStatus {
    /**
     * Starts at 0, unlike AlarmStatus, which starts at 1.
     */
    const val INACTIVE = 0   //未开始
    const val READY = 1 // 准备就绪
    const val ARRIVED = 2  //已到场
    const val FINISH = 3 // 已打卡
    const val SCORED = 4 // 已完成
    const val CLOSE = 5 // 已结束

}
