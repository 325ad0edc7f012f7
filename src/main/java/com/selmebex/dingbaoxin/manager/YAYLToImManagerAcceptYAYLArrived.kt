/*
 * Sends the acceptYAYLArrived request through YAYLToImManagerAcceptYAYLArrivedJob on
 * Dispatchers.IO, waits for its HttpResult and then pushes detail UI state to the manager. The
 * loading flag is raised before the job launches and lowered on both success and error.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class YAYLToImManagerAcceptYAYLArrived(
    private val manager: YAYLToImManager
) {
    suspend operator fun invoke(asyncScope: CoroutineScope) {
        manager.emitEventDetailUiState(showLoading = true)
        val acceptYAYLArrivedJob = asyncScope.async(Dispatchers.IO) {
            YAYLToImManagerAcceptYAYLArrivedJob(manager).invoke()
        }
        when (val acceptYAYLArrivedHttpResult = acceptYAYLArrivedJob.await()) {
            is HttpResult.Success -> {
                val value: EmptyResponse = acceptYAYLArrivedHttpResult.data
                // Success emits successArrived as 2, while YAYLToImManagerAcceptYAYL emits
                // successAccepted as 1, so the two outcomes carry different values.
                manager.emitEventDetailUiState(successArrived = 2, showLoading = false)
            }

            is HttpResult.Error -> {
                val e = acceptYAYLArrivedHttpResult.exception
                val messge = if (e is DBXHttpError)
                    e.mErrorMessage else if (StringUtils.isNotEmpty(e.message)) e.message else ""
                manager.emitEventDetailUiState(showLoading = false, showError = messge)
            }
        }
    }
}
