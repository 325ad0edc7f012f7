package com.selmebex.dingbaoxin.net.ok3.request

/**
 *  事件类型
 */
object LocationEventType {
    /**
     * Codes match eventType in LocationInfoReq; keep values 1 to 7 unchanged.
     */
    const val ALARM = 1 //    预警
    const val INSPECTION = 2//    巡查
    const val DRILL = 3//    演练
    const val HANDOVER = 4//    交接班
    const val WORK_ORDER =
        5 //    工单
    const val TROUBLE_SHOOT = 6//    报修
    const val TRAINING = 7//    培训
}
