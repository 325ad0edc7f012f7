/*
 * Loads an alarm's history, its timeline and the current user's status for that alarm from the
 * repository, and publishes each outcome as a new AlarmInfoUiModel on uiState. Set mAlarmListItem
 * or alarmId before calling any of the three public load methods, because every request passes
 * alarmId. Each emission builds a whole model with every other field reset to its default, so an
 * observer sees only the latest result and must keep earlier ones itself. Only the history load
 * emits a loading state first, and all three loads report errors through the same showError field.
 */
package com.selmebex.dingbaoxin.event.alarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.AlarmDetailRepository
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.net.response.AlarmTimeLineItem

import java.util.ArrayList

class AlarmDetailViewModel(val repository: AlarmDetailRepository): BaseViewModel() {

    private val _uiState = MutableLiveData<AlarmInfoUiModel>()
    val uiState: LiveData<AlarmInfoUiModel> = _uiState

    /**
     * Starts empty and is sent as-is if nothing assigns it before a load.
     */
    var alarmId = ""

    /**
     * The setter copies the item's alarmId, so assigning the item keys the later requests;
     * assigning alarmId directly afterwards overrides it.
     */
    var mAlarmListItem = AlarmListItem()
    set(value) {
        alarmId = value.alarmId
        field = value
    }

    fun loadHistoryData() {
        doGetAlarmHistoryList()
    }

    fun getCurrentUserAlarmInfo() {
        doGetCurrentUserAlarmInfo()
    }

    fun getAlarmTimeLine() {
        doGetAlarmTimeLine()
    }

    /**
     * 发送状态
     */
    private fun emitAlarmDetailUiState(
        showLoading: Boolean = false,
        showError: String? = null,
        showSuccessHistoryData: AlarmHistoryInfoResponse? = null,
        showSuccessInfo: AlarmListItem? = null,
        showSuccessCurrentUserInfo: Int? = null,
        showSuccessTimeLine: ArrayList<AlarmTimeLineItem>? = null,
        showEnd: Boolean = false,
        isRefresh: Boolean = false
    ) {

        // Example: emitAlarmDetailUiState(showError = "x") yields showLoading false, showEnd
        // false, isRefresh false and all data fields null.
        val uiModel = AlarmInfoUiModel(
            showLoading,
            showError,
            showSuccessHistoryData,
            showSuccessInfo,
            showSuccessCurrentUserInfo,
            showSuccessTimeLine,
            showEnd,
            isRefresh
        )

        // LiveData.setValue must run on the main thread, so every emit here relies on being called
        // there.
        _uiState.value = uiModel
    }

    private fun doGetAlarmHistoryList() {
        emitAlarmDetailUiState(showLoading = true)
        launchOnUI {
            // The error text is DBXHttpError's mErrorMessage when the exception is that type and
            // the message is non-null, otherwise exception.message, otherwise an empty string.
            when (val result = repository.getAlarmHistoryInfo(alarmId)) {
                is HttpResult.Success -> emitAlarmDetailUiState(showSuccessHistoryData = result.data)
                is HttpResult.Error -> emitAlarmDetailUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    /**
     * No loading model is emitted here, unlike the history load, so an earlier loading state stays
     * visible until this result replaces it.
     */
    private fun doGetAlarmTimeLine() {
        launchOnUI {
            when (val result = repository.getAlarmTimeLine(alarmId)) {
                is HttpResult.Success -> emitAlarmDetailUiState(showSuccessTimeLine = result.data)
                is HttpResult.Error -> emitAlarmDetailUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    private fun doGetCurrentUserAlarmInfo() {
        launchOnUI {
            when (val result = repository.getCurrentUserAlarmStatus(alarmId)) {
                is HttpResult.Success -> emitAlarmDetailUiState(showSuccessCurrentUserInfo = result.data)
                is HttpResult.Error -> emitAlarmDetailUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    data class AlarmInfoUiModel(
        val showLoading: Boolean, // 显示加载动画
        val showError: String?, // 报错信息
        val showSuccessHistoryData: AlarmHistoryInfoResponse?, // 历史预警信息
        val showSuccessInfo: AlarmListItem?, // 预警数据
        val showSuccessCurrentUserInfo: Int?, // 当前用户权限信息
        val showSuccessTimeLine: ArrayList<AlarmTimeLineItem>?, // 预警轴数据
        val showEnd: Boolean, // 是否全部加载完毕
        val isRefresh: Boolean // 是否刷新
    )

}
