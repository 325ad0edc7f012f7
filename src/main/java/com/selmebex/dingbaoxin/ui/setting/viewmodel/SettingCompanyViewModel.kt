/*
 * Loads the user's company list for a settings screen and publishes progress and outcome as
 * UiState snapshots through one LiveData. getUserCompanyList emits a loading state, fetches on the
 * IO dispatcher, then back on the main thread either parses the success payload into CompanyInfo
 * objects or reduces the error to a message. Each emission replaces the whole state, so any flag
 * not passed reverts to false or null.
 */
package com.selmebex.dingbaoxin.ui.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SettingCompanyViewModel(val repository: UserRepository) : BaseViewModel() {

    private val netUiMutableLiveData = MutableLiveData<UiState<List<CompanyInfo>>>()
    val netUiLiveData: LiveData<UiState<List<CompanyInfo>>>
        get() = netUiMutableLiveData

    private fun emitLoginUiState(
        isLoading: Boolean = false, isRefresh: Boolean = false,
        isSuccess: List<CompanyInfo>? = null, isError: String? = null
    ) {
        val uiState = UiState(isLoading, isRefresh, isSuccess, isError)
        // Assigning value requires the main thread, so callers of getUserCompanyList must be on it
        // too.
        netUiMutableLiveData.value = uiState
    }

    fun getUserCompanyList() {
        emitLoginUiState(true)

        viewModelScope.launch(Dispatchers.Main) {
            val job = async(Dispatchers.IO) {
                repository.getCompanyList()
            }
            val result = job.await()
            if (result is HttpResult.Success) {
                val data = result.data as JsonArray
                // The TypeToken keeps the List element type that Gson would otherwise lose to
                // erasure.
                val type = object : TypeToken<List<CompanyInfo>>() {}.type
                val list: List<CompanyInfo> = GsonUtils.mGson.fromJson(data, type)
                emitLoginUiState(isSuccess = list)
            } else if (result is HttpResult.Error) {
                // DBXHttpError's own message wins; otherwise a non-empty exception message;
                // otherwise an empty string.
                val message = if (result.exception is DBXHttpError) {
                    (result.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(result.exception.message)) {
                    result.exception.message
                } else {
                    ""
                }
                emitLoginUiState(isError = message)
            }

        }
    }

}
