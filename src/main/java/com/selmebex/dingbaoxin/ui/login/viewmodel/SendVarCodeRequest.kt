/*
 * Requests a verification code for a phone number on the IO dispatcher. On success it clears the
 * loading state, stores the returned verifyToken in the view model's getVarCodeToken, starts the
 * resend countdown and shows a toast. On failure it emits an error message chosen the same way as
 * in the login request.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.GetVarCodeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestSendVarCodePost(
    viewModel: LoginViewModel,
    scopePhone: String,
) {
    val codeResult = async(Dispatchers.IO) { viewModel.repository.getSendVerificationCode(scopePhone) }
    val result = codeResult.await()
    if (result is HttpResult.Success) {
        val body = result.data as GetVarCodeResponse
        viewModel.emitLoginUiState(false, isGetVarCodeSuccess = "")
        // The token is kept on the view model, so the next code request replaces it.
        viewModel.getVarCodeToken = body.verifyToken
        viewModel.startCountDownGetVarCode()
        viewModel.showToast("获取验证码成功", true)
    } else if (result is HttpResult.Error) {
        // DBXHttpError's text takes precedence, then a non-empty exception message, then "".
        val err = when {
            result.exception is DBXHttpError -> (result.exception as DBXHttpError).mErrorMessage
            StringUtils.isNotEmpty(result.exception.message) -> result.exception.message
            else -> ""
        }
        viewModel.emitLoginUiState(false, isError = err)
    }
}
