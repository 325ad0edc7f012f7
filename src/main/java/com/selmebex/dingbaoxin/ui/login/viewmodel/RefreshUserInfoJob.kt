/*
 * Refreshes user information. repository.refreshUserInfo runs on the IO dispatcher and its awaited
 * result is handled here. On success the response is applied through refreshUserInfo and a UI
 * state flagged isRefreshUserInfo is emitted. On failure an error message is emitted.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginUserResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * @description 刷新用户信息
 **/
internal suspend fun LoginViewModel.refreshUserInfoJob(scope: CoroutineScope) {
    scope.async(Dispatchers.IO) {
        repository.refreshUserInfo()
    }.let { job ->
        when (val result = job.await()) {
            is HttpResult.Success -> {
                val model = result.data as LoginUserResponseV2
                refreshUserInfo(model)
                // Emitted only after refreshUserInfo has applied the new model.
                emitLoginUiState(isRefreshUserInfo = true)
            }
            is HttpResult.Error -> {
                val msg = when(result.exception) {
                    is DBXHttpError -> {
                        result.exception.mErrorMessage
                    }
                    else -> {
                        if (StringUtils.isNotEmpty(result.exception.message)) {
                            result.exception.message
                        } else {
                            ""
                        }
                    }
                }
                // Unlike the login jobs, no isLoading value is passed with this error.
                emitLoginUiState(isError = msg)
            }
        }
    }
}
