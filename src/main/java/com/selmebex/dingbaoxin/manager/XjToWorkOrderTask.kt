/*
 * Converts an inspection into a work order by sending the seven constructor values to
 * repository.eventToWorkOrder. Loading is shown first and the request runs on the IO dispatcher.
 * Success is reported through successEventToWorkOrder in the same emission that clears loading;
 * failure reports the error message instead. The task keeps no result data, so completion is
 * visible only through the UI state.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 巡检转工单任务
 * 负责将巡检转为工单。
 */
internal class XjToWorkOrderTask(
    private val manager: EventToImManager,
    private val eventId: String,
    private val level: Int,
    private val reason: String,
    private val title: String,
    private val groupId: String,
    private val deviceId: String,
    private val remark: String
) {

    /**
     * 执行巡检转工单
     */
    suspend fun run(scope: CoroutineScope) {
        // Emitted before the async launch, so the busy state covers the whole request.
        manager.emitAlarmDetailUiState(
            showLoading = true,
        )
        // eventType is passed by name after the seven positional arguments, which pins this call to
        // the EVENT_XJ flow.
        val deferred = scope.async(Dispatchers.IO) {
            // 第八个参数使用默认值
            manager.repository.eventToWorkOrder(
                eventId,
                level,
                reason,
                title,
                groupId,
                deviceId,
                remark,
                eventType = "EVENT_XJ",
            )
        }
        // Both branches turn loading off, after resuming in the caller's context.
        when (val result = deferred.await()) {
            is HttpResult.Success -> {
                // The success signal and the loading reset travel in a single emission.
                manager.emitAlarmDetailUiState(
                    successEventToWorkOrder = "",
                    showLoading = false,
                )
            }

            is HttpResult.Error -> {
                val exception = result.exception
                // DBXHttpError gives mErrorMessage; other exceptions give their message, or ""
                // when it is empty.
                val errMsg = when (exception) {
                    is DBXHttpError -> exception.mErrorMessage
                    else -> if (StringUtils.isNotEmpty(exception.message)) exception.message else ""
                }
                manager.emitAlarmDetailUiState(
                    showLoading = false,
                    showError = errMsg,
                )
            }
        }
    }
}
