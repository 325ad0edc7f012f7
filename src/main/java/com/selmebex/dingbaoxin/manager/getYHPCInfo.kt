/*
 * Loads the YHPC record for mYHPCId on the IO dispatcher and resumes on the caller's context. On
 * success it caches the record and pushes its status and level to the IM title bar. On failure it
 * emits an error state with loading cleared.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.YHPCToImInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 获取隐患排查详情
 */
internal suspend fun EventToImManager.getYHPCInfo(scope: CoroutineScope) {
    // Awaiting right after async suspends the caller until the request ends, so mYHPCId must
    // already be set.
    val result = scope.async(Dispatchers.IO) {
        repository.getYHPCInfo(mYHPCId)
    }.await()

    when (result) {
        is HttpResult.Success -> {
            // 请求成功
            val data: YHPCToImInfo = result.data
            mYHPCInfo = data

            //更新IM顶部数据
            ImHelper.setTitleData(
                "EVENT_YHPC", mYHPCId, data.status, data.level, "", 0L
            )
        }

        is HttpResult.Error -> {
            // The message comes from DBXHttpError.mErrorMessage first, then from a non-empty
            // exception message, and otherwise falls back to an empty string.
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
            emitAlarmDetailUiState(
                showLoading = false,
                showError = errorMessage,
            )
        }
    }
}
