/*
 * Creates a work order from a level, reason and title by calling repository.eventToWorkOrder on
 * the IO dispatcher and awaiting it, with loading-state emissions before and after.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun EventToImManager.getCreateWorkOrder(
    scope: CoroutineScope,
    level: Int,
    reason: String,
    title: String
){
    emitAlarmDetailUiState(showLoading = true)
    val sendAlarmMessageResult = scope.async(Dispatchers.IO) {
        // The first argument is always an empty string and eventType is always "GROUP_NORMAL", so
        // only level, reason and title vary between calls.
        repository.eventToWorkOrder(
            "",
            level,
            reason,
            title,
            eventType = "GROUP_NORMAL"
        )
    }.await()
    if (sendAlarmMessageResult is HttpResult.Success) {
        val values = sendAlarmMessageResult.data
        emitAlarmDetailUiState(successEventToWorkOrder = "", showLoading = false)
    } else if (sendAlarmMessageResult is HttpResult.Error) {
        val exception = sendAlarmMessageResult.exception
        // The error text is DBXHttpError.mErrorMessage if available, otherwise the exception's own
        // non-empty message, otherwise an empty string.
        val message = if (exception is DBXHttpError) exception.mErrorMessage
            else if (StringUtils.isNotEmpty(exception.message)) exception.message else ""
        emitAlarmDetailUiState(
            showLoading = false,
            showError = message
        )
    }
}
