/*
 * Fetches the dispatch-repair detail for one eventId and stores it on the manager. Loading is
 * switched on before the IO request, and both result branches switch it off again, the error
 * branch also carrying a message.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 事件派修详情任务
 * 负责获取事件派修详情信息。
 */
internal class SjpxInfoTask(private val manager: EventToImManager, private val eventId: String) {

    /**
     * 执行事件派修详情查询
     */
    suspend fun run(scope: CoroutineScope) {
        // 先展示加载状态，再查询派修详情
        manager.emitAlarmDetailUiState(
            showLoading = true,
        )
        val deferred = scope.async(Dispatchers.IO) {
            manager.repository.getSJPXInfo(eventId)
        }
        // The result is handled after await, back in the caller's context.
        when (val result = deferred.await()) {
            is HttpResult.Success -> {
                // The detail is assigned before the emission, so anything reacting to that state
                // already sees the new sjpxInfo.
                manager.sjpxInfo = result.data
                manager.emitAlarmDetailUiState(
                    showLoading = false,
                )
            }

            is HttpResult.Error -> {
                val exception = result.exception
                // The error path leaves sjpxInfo at its previous value and only reports the
                // message.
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
