/*
 * A source-only annotation for parameters that hold a work order status. The allowed codes, 1 to
 * 4, are kept in its companion object.
 */
package com.selmebex.dingbaoxin.ui.bean

/**
 * 工单管理专用：
 * 支持注解 @com.selmebex.dingbaoxin.ui.bean.WorkOrderStatus
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class WorkOrderStatus {
    companion object {
        const val create = 1  //未派单
        const val accepted = 2  //未处理
        const val handled = 3  //未办结
        const val closed = 4  //已办结
    }
}
