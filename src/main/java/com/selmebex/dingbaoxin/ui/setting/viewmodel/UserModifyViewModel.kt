/*
 * Sends account changes through UserRepository and reports every one of them through a single
 * LiveData of UiState<String>. request first publishes a loading state and runs the repository
 * call on the IO dispatcher. It then publishes either the success text built by the caller's
 * lambda or the server's error message. The code request stores the returned verifyToken, and
 * modifyMobile sends the token from the most recent successful code request.
 */
package com.selmebex.dingbaoxin.ui.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 修改用户信息：登录密码、手机号（先取验证码）、昵称与头像。
 * 成功时 isSuccess 带回提示文字，失败时 isError 带回服务端的提示。
 */
class UserModifyViewModel(val repository: UserRepository) : BaseViewModel() {

    private val netUiMutableLiveData = MutableLiveData<UiState<String>>()
    val netUiLiveData: LiveData<UiState<String>>
        get() = netUiMutableLiveData

    // 最近一次获取验证码返回的凭证，修改手机号时带上
    private var getVarCodeToken = ""

    fun requestSendVarCode(phone: String) =
        request({ repository.getSendVerificationCode(phone) }) {
            getVarCodeToken = it.verifyToken
            "获取验证码成功"
        }

    fun modifyPassword(oldPassword: String, password: String) =
        request({ repository.modifyPassword(oldPassword, password) }) { "修改密码成功" }

    fun modifyMobile(phone: String, code: String) =
        request({ repository.modifyMobile(phone, code, getVarCodeToken) }) { "修改手机号成功" }

    fun modifyUserInfo(nickname: String = "", avatarUrl: String = "") =
        request({ repository.modifyUserInfo(nickname, avatarUrl) }) { "修改成功" }

    /**
     * Must be called on the main thread, because it sets LiveData.value directly before launching.
     * The error text comes from DBXHttpError.mErrorMessage first, then from the exception's
     * message, and falls back to an empty string.
     */
    private fun <T> request(call: suspend () -> HttpResult<T>, onSuccess: (T) -> String) {
        netUiMutableLiveData.value = UiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            when (val result = withContext(Dispatchers.IO) { call() }) {
                is HttpResult.Success -> netUiMutableLiveData.value = UiState(isSuccess = onSuccess(result.data))
                is HttpResult.Error -> netUiMutableLiveData.value = UiState(
                    isError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: ""
                )
            }
        }
    }
}
