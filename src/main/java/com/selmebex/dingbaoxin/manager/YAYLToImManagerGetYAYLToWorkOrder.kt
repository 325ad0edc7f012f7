/*
 * Sends a YAYL-to-work-order request on the IO dispatcher. It raises the loading flag first, then
 * clears it with either a success marker or an error message once the call returns.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getYAYLToWorkOrder(
    manager: YAYLToImManager,
    eventId: String,
    groupId: String,
    level: Int,
    reason: String,
    title: String,
    remark: String,
    taskIds: String,
) {

    // 发起请求前显示加载中
    manager.emitEventDetailUiState(showLoading = true)
    // remark and taskIds are passed by name, with taskIds going to the taskId parameter.
    val deferred = async(Dispatchers.IO) {
        manager.repository.yaylToWorkOrder(
            eventId,
            groupId,
            level,
            reason,
            title,
            remark = remark,
            taskId = taskIds
        )
    }

    when (val result = deferred.await()) {
        is HttpResult.Success -> {

            // Success is signalled through the successEventToWorkOrder field; nothing from the
            // response data is used.
            manager.emitEventDetailUiState(successEventToWorkOrder = "", showLoading = false)
        }

        is HttpResult.Error -> {
            val error = result.exception
            // The message comes from DBXHttpError's own field, otherwise from the exception
            // message, otherwise it is empty.
            val errorMsg = if (error is DBXHttpError) {
                error.mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(error.message)) {
                    error.message
                } else {
                    ""
                }
            }
            manager.emitEventDetailUiState(showLoading = false, showError = errorMsg)
        }

        else -> {}
    }
}
