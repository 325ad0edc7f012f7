/*
 * Issues the closeYAYL request through YAYLToImManagerCloseYAYLJob on Dispatchers.IO, awaits its
 * HttpResult and reports the outcome as detail UI state on the manager. Loading is turned on first
 * and off again in either branch.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class YAYLToImManagerCloseYAYL(
    private val manager: YAYLToImManager
) {
    suspend operator fun invoke(asyncScope: CoroutineScope) {
        manager.emitEventDetailUiState(showLoading = true)
        val closeYAYLJob = asyncScope.async(Dispatchers.IO) {
            YAYLToImManagerCloseYAYLJob(manager).invoke()
        }
        when (val closeYAYLHttpResult = closeYAYLJob.await()) {
            is HttpResult.Success -> {
                val value: EmptyResponse = closeYAYLHttpResult.data
                val msg = ""
                // On success an empty msg is sent as successClose, and no text from the response
                // is used.
                manager.emitEventDetailUiState(successClose = msg, showLoading = false)
            }

            is HttpResult.Error -> {
                val e = closeYAYLHttpResult.exception
                val messge = if (e is DBXHttpError)
                    // The error message is chosen the same way as in the accept flows.
                    e.mErrorMessage else if (StringUtils.isNotEmpty(e.message)) e.message else ""
                manager.emitEventDetailUiState(showLoading = false, showError = messge)
            }
        }
    }
}
