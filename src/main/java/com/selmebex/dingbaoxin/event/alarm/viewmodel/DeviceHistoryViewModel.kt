/*
 * Fetches the alarm history of the device in deviceId and publishes it on uiState as a
 * DeviceHistoryUiModel. loadData emits a loading model first, then either the returned list or an
 * error message. showSuccess is never null: loading and error models carry a new empty list, so
 * only showLoading and showError tell those states apart from an empty result.
 */
package com.selmebex.dingbaoxin.event.alarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.DeviceHistoryListRepository
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem

import java.util.ArrayList

class DeviceHistoryViewModel(private val repository: DeviceHistoryListRepository) : BaseViewModel() {

    private val _uiState = MutableLiveData<DeviceHistoryUiModel>()
    val uiState: LiveData<DeviceHistoryUiModel> = _uiState

    /**
     * Must be set before loadData, or the empty default is sent as the device id.
     */
    var deviceId = ""

    /**
     * 设置状态
     */
    private fun emitDeviceHistoryUiState(
        showLoading: Boolean = false,
        showError: String? = null,
        showSuccess: ArrayList<DeviceHistoryAlarmResponseItem> = arrayListOf()
    ) {
        val uiModel = DeviceHistoryUiModel(showLoading, showError, showSuccess)
        _uiState.value = uiModel
    }

    fun loadData() {
        getDeviceHistoryList()
    }

    private fun getDeviceHistoryList() {
        emitDeviceHistoryUiState(showLoading = true)
        launchOnUI {
            // On error the list falls back to empty and the message follows the same DBXHttpError,
            // then exception.message, then empty-string chain as the other view models.
            when (val result = repository.getDeviceHistoryList(deviceId)) {
                is HttpResult.Success -> emitDeviceHistoryUiState(showSuccess = result.data)
                is HttpResult.Error -> emitDeviceHistoryUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    data class DeviceHistoryUiModel(
        val showLoading: Boolean, // 是否显示过渡动画
        val showError: String?, // 报错信息
        val showSuccess: ArrayList<DeviceHistoryAlarmResponseItem>, // 历史报警数据
    )

}
