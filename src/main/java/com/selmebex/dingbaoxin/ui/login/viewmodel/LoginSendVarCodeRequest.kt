/*
 * Logs in with a phone number and verification code on the IO dispatcher and suspends until the
 * result arrives. A successful response goes to the view model's checkLoginResponseV2, and a
 * failure becomes an error message passed to emitLoginUiState.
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

internal suspend fun CoroutineScope.requestLoginSendVarCodePost(
    viewModel: LoginViewModel,
    scopePhone: String,
    scopeVarCode: String,
    scopeToken: String,
) {
    // The async block is awaited at once, so this function adds no concurrency; it only moves the
    // repository call off the caller's dispatcher.
    val loginResult = async(Dispatchers.IO) {
        // The password is left empty, and "code" is passed as a fixed literal.
        viewModel.repository.login(
            AppUserReqParams(scopePhone, "", scopeToken, scopeVarCode, "code")
        )
    }
    val result = loginResult.await()
    if (result is HttpResult.Success) {
        // This cast throws ClassCastException if the success data is any other type.
        val loginResponse = result.data as LoginAccountResponseV2
        viewModel.checkLoginResponseV2(loginResponse)
    } else if (result is HttpResult.Error) {
        // The message is chosen in order: DBXHttpError's mErrorMessage, then a non-empty exception
        // message, else "". For example, an exception whose message is null yields "".
        val err = when {
            result.exception is DBXHttpError -> (result.exception as DBXHttpError).mErrorMessage
            StringUtils.isNotEmpty(result.exception.message) -> result.exception.message
            else -> ""
        }
        viewModel.emitLoginUiState(false, isError = err)
    }
}
