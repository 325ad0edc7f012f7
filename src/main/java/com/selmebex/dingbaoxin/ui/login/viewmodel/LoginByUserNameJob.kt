/*
 * Logs in with a user name and password. The password is hashed on the IO dispatcher and sent
 * through repository.login, and the awaited HttpResult decides the outcome. On success the
 * response goes to checkLoginResponseV2 and the name is stored in userLoginName. On failure an
 * error message is worked out and emitted as an error UI state with loading cleared.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.MD5Utils
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * @description 登录操作
 **/
internal suspend fun LoginViewModel.loginByUserNameJob(
    scope: CoroutineScope,
    userName: String,
    passWord: String,
) {
    scope.async(Dispatchers.IO) {
        // The fixed prefix is part of the hashed input, so changing it changes every digest sent.
        val passWordEncrypt = MD5Utils.md5Encrypt32Lower("dingbaox$passWord")
        val params = AppUserReqParams(userName, passWordEncrypt, type = "password")
        repository.login(params)
    }.let { job ->
        when (val result = job.await()) {
            is HttpResult.Success -> {
                checkLoginResponseV2(result.data as LoginAccountResponseV2)
                // Set only after checkLoginResponseV2 has returned normally.
                userLoginName = userName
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
                emitLoginUiState(isLoading = false, isError = msg)
            }
        }
    }
}
