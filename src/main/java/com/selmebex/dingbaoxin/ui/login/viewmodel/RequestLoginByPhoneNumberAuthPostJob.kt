/*
 * Completes a login by phone-number authorization. The auth term is sent as the token of a request
 * typed "ghost" through repository.login on the IO dispatcher. The awaited result is handled as in
 * the other login jobs: success goes to checkLoginResponseV2, and failure becomes an error message
 * emitted with loading cleared.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * @description 授权登录后，使用该授权登录术语登陆到服务
 **/
internal suspend fun LoginViewModel.requestLoginByPhoneNumberAuthPostJob(
    scope: CoroutineScope,
    authTerm: String,
) {
    scope.async(Dispatchers.IO) {
        // Only token and type are given here, unlike the password login, which also passes a user
        // name and hash.
        val params = AppUserReqParams(
            token = authTerm,
            type = "ghost",
        )
        repository.login(params)
    }.let { job ->
        when (val result = job.await()) {
            is HttpResult.Success -> {
                val model = result.data as LoginAccountResponseV2
                checkLoginResponseV2(model)
            }
            is HttpResult.Error -> {
                // Error text precedence is DBXHttpError.mErrorMessage, then a non-empty exception
                // message, then an empty string.
                val msg = when (result.exception) {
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
                emitLoginUiState(isLoading = false, isError = msg)
            }
        }
    }
}
