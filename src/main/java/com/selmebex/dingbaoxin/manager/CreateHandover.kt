/*
 * Sends a group handover message through the repository and reports progress and outcome through
 * emitAlarmDetailUiState. After the company ID is parsed, a loading state is emitted, the
 * repository call runs on the IO dispatcher within the given scope and is awaited, and the
 * HttpResult type then selects either a success state or an error state carrying the extracted
 * message.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 生成交接班消息
 */
internal suspend fun EventToImManager.getCreateHandover(
    scope: CoroutineScope,
    groupId: String,
    title: String,
    handoverMsgData: List<HandOverMsgBean>
){
    //公司ID无法解析时给Toast
    var mCompanyId: Long = 0L
    try {
        // A non-numeric ID such as "abc" makes toLong throw; the catch then shows a toast and
        // returns before any loading state is emitted.
        mCompanyId = ImHelper.mCompanyId.toLong()
    } catch (e: Exception) {
        ToastUtils.showToast(appContext, "数据异常，请您退出聊天群重试")
        return
    }
    emitAlarmDetailUiState(showLoading = true)
    val sendAlarmMessageResult = scope.async(Dispatchers.IO) {
        repository.getCreateHandover(
            groupId,
            title,
            handoverMsgData,
            mCompanyId
        )
    }.await()
    if (sendAlarmMessageResult is HttpResult.Success) {
        val values = sendAlarmMessageResult.data
        emitAlarmDetailUiState(successCreateHandover = "", showLoading = false)
    } else if (sendAlarmMessageResult is HttpResult.Error) {
        val exception = sendAlarmMessageResult.exception
        val message = if (exception is DBXHttpError) exception.mErrorMessage
            else if (StringUtils.isNotEmpty(exception.message)) exception.message else ""
        emitAlarmDetailUiState(
            showLoading = false,
            showError = message
        )
    }
}
