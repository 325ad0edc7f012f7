/*
 * Sends the receivingYAYL request through YAYLToImManagerAcceptYAYLJob and maps its HttpResult to
 * detail UI state on the manager. Loading is shown before the job starts on Dispatchers.IO in the
 * caller's scope, and both the success and error branches switch it off again.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class YAYLToImManagerAcceptYAYL(
    private val manager: YAYLToImManager
) {
    suspend operator fun invoke(asyncScope: CoroutineScope) {
        manager.emitEventDetailUiState(showLoading = true)
        val acceptYAYLJob = asyncScope.async(Dispatchers.IO) {
            YAYLToImManagerAcceptYAYLJob(manager).invoke()
        }
        when (val closeYAYLHttpResult = acceptYAYLJob.await()) {
            is HttpResult.Success -> {
                val value: EmptyResponse = closeYAYLHttpResult.data
                manager.emitEventDetailUiState(successAccepted = 1, showLoading = false)
            }

            is HttpResult.Error -> {
                val e = closeYAYLHttpResult.exception
                val messge = if (e is DBXHttpError)
                    // DBXHttpError gives mErrorMessage; other exceptions give their message when
                    // StringUtils finds it non-empty, otherwise an empty string.
                    e.mErrorMessage else if (StringUtils.isNotEmpty(e.message)) e.message else ""
                manager.emitEventDetailUiState(showLoading = false, showError = messge)
            }
        }
    }
}
