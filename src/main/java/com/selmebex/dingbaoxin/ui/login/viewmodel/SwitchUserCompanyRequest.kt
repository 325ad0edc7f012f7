/*
 * Switches the user to another company by its companyId on the IO dispatcher. On success it saves
 * the returned user info and reports login success only if that save returns true. Otherwise, or
 * on a request error, it emits an error state.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginUserResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestSwitchUserCompany(
    viewModel: LoginViewModel,
    company: CompanyInfo,
) {
    val switchResult = async(Dispatchers.IO) { viewModel.repository.switchUserCompany(company.companyId) }
    val result = switchResult.await()
    if (result is HttpResult.Success) {
        val response = result.data as LoginUserResponseV2
        // The save result decides the outcome even though the request succeeded. When it returns
        // false, the UI gets an error state whose message is empty.
        val saved = viewModel.saveUserInfo(response)
        if (saved) {
            viewModel.emitLoginUiState(false, isLoginSuccess = true)
        } else {
            viewModel.emitLoginUiState(false, isError = "")
        }
    } else if (result is HttpResult.Error) {
        // The precedence is the same: DBXHttpError's mErrorMessage, then a non-empty exception
        // message, then "".
        val errorMsg = when {
            result.exception is DBXHttpError -> (result.exception as DBXHttpError).mErrorMessage
            StringUtils.isNotEmpty(result.exception.message) -> result.exception.message
            else -> ""
        }
        viewModel.emitLoginUiState(false, isError = errorMsg)
    }
}
