/*
 * Loads the inspection detail for the manager's mXJId, stores it as mXJInfo, and passes its status
 * and level to ImHelper.setTitleData under type "EVENT_XJ". Mandatory inspections have their
 * status and level overwritten before that call. Errors go to the alarm detail UI state; no
 * loading state is emitted here.
 */
package com.selmebex.dingbaoxin.manager

import android.text.TextUtils
import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 巡检详情任务
 * 负责获取巡检详情并初始化 TitleBar 数据。
 */
internal class XjInfoTask(private val manager: EventToImManager) {

    /**
     * 执行巡检详情查询
     */
    suspend fun run(scope: CoroutineScope) {
        val deferred = scope.async(Dispatchers.IO) {
            // mXJId must already be set on the manager before run is called.
            manager.repository.getXJInfo(manager.mXJId)
        }
        when (val result = deferred.await()) {
            is HttpResult.Success -> {
                manager.mXJInfo = result.data
                // 必检巡检标注状态与优先级
                if (TextUtils.equals(manager.mXJInfo.essential, "1")) {
                    manager.mXJInfo.status = -1
                    manager.mXJInfo.level = 2
                }
                // Runs only on success, after the overrides, so the title bar receives the
                // adjusted status and level.
                ImHelper.setTitleData(
                    "EVENT_XJ",
                    manager.mXJId,
                    manager.mXJInfo.status,
                    manager.mXJInfo.level,
                    "",
                    0L
                )
            }

            is HttpResult.Error -> {
                val exception = result.exception
                // Same mapping as elsewhere: mErrorMessage for DBXHttpError, otherwise the
                // exception message, or "" when it is empty.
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
