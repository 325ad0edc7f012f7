/*
 * Upgrades an "EVENT_YHPC" event to a work order. It emits loading, runs the request on IO and
 * awaits it, then emits a success or an error state. Both of those states clear loading.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 隐患排查升级工单
 */
internal suspend fun EventToImManager.getYHPCToWorkOrder(
    scope: CoroutineScope,
    eventId: String,
    level: Int,
    reason: String,
    title: String,
    remark: String,
    taskIds: String
) {
    // This is emitted before suspending so the loading indicator is visible for the whole request.
    emitAlarmDetailUiState(showLoading = true)

    val result = scope.async(Dispatchers.IO) {
        repository.eventToWorkOrder(
            eventId = eventId,
            level = level,
            reason = reason,
            title = title,
            remark = remark,
            taskIds = taskIds,
            eventType = "EVENT_YHPC"
        )
    }.await()

    when (result) {
        is HttpResult.Success -> {
            // 请求成功
            emitAlarmDetailUiState(
                showLoading = false,
                successEventToWorkOrder = ""
            )
        }

        is HttpResult.Error -> {
            // The order is the same as for detail loading: the business error message, then a
            // non-empty exception message, then an empty string.
            val errorMessage = if (result.exception is DBXHttpError) {
                // 业务错误，使用错误对象中的消息
                (result.exception as DBXHttpError).mErrorMessage
            } else if (StringUtils.isNotEmpty(result.exception.message)) {
                // 其他异常，使用异常消息
                result.exception.message
            } else {
                // 未知错误
                ""
            }
            // This clears the spinner started above even when the request fails.
            emitAlarmDetailUiState(
                showLoading = false,
                showError = errorMessage,
            )
        }
    }
}
