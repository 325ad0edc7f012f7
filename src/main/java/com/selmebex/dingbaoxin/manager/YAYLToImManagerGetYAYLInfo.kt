/*
 * Fetches YAYL info on the IO dispatcher and awaits it. On success it updates the IM title bar and
 * caches the info on the manager. On failure it turns the exception into a message sent through
 * the manager's event-detail UI state.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getYAYLInfo(manager: YAYLToImManager) {
    val deferred = async(Dispatchers.IO) {
        YAYLToImManagerYAYLInfoJob(manager)()
    }
    when (val result = deferred.await()) {
        is HttpResult.Success -> {
            val info = result.data
            // Case-sensitive text containment on supervisor, so the function layout is refreshed
            // only when the current user id appears inside it.
            if (info.supervisor.contains(YmyUserManager.user.userId, ignoreCase = false)) {
                ImHelper.refreshFunctionLayout()
            }
            // openTime is in seconds and is scaled to milliseconds, so 60 becomes 60000. A zero
            // openTime shows the not-opened label, and from status 3 upward the last argument is
            // 0L instead of the time.
            ImHelper.setTitleData(
                "EVENT_YAYL",
                info.id,
                info.status,
                0,
                if (info.openTime != 0L) StringUtils.toYMHS(info.openTime * 1000) else "未开启",
                if (info.status < 3)
                    info.openTime * 1000
                else
                    0L
            )

            manager.mYAYLInfo = info
        }

        is HttpResult.Error -> {
            val error = result.exception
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
