/*
 * Confirms a YAYL task: it shows loading, runs the request on the IO dispatcher, then emits either
 * success or an error message with loading cleared.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 *  Desc:         请求确认一案一令任务的协程块逻辑
 */
suspend fun CoroutineScope.requestConfirmYAYLTask(manager: YAYLToImManager, taskId: Int) {
    manager.emitEventDetailUiState(showLoading = true)
    
    // Using async with an immediate await runs the request on IO while this coroutine suspends
    // until it finishes.
    val requestResult = async(Dispatchers.IO) {
        requestConfirmYAYLTaskJob(manager, taskId)
    }
    val requestResponse = requestResult.await()
    when (requestResponse) {
        is HttpResult.Success -> {
            val emptyData: EmptyResponse = requestResponse.data
            // Success is reported with an empty successConfirmTask string.
            manager.emitEventDetailUiState(successConfirmTask = "", showLoading = false)
        }
        is HttpResult.Error -> {
            val errorException = requestResponse.exception
            // DBXHttpError gives mErrorMessage; other errors use message, or an empty string when
            // that is empty.
            val errorText = when (errorException) {
                is DBXHttpError -> errorException.mErrorMessage
                else -> if (StringUtils.isNotEmpty(errorException.message)) errorException.message else ""
            }
            manager.emitEventDetailUiState(showLoading = false, showError = errorText)
        }
    }
}
