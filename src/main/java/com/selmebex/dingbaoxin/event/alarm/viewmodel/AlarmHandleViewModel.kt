package com.selmebex.dingbaoxin.event.alarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.base.BaseViewModel
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository

/**
 * alarmId starts blank and is not tied to any item here, so callers must set it themselves.
 */
class AlarmHandleViewModel(val repository: AlarmHandleRepository): BaseViewModel() {

    private val _uiState = MutableLiveData<AlarmHandleUiModel>()
    val uiState: LiveData<AlarmHandleUiModel> = _uiState

    var alarmId = ""

    fun handleAlarm() {
        getHandleAlarm()
    }

    /**
     * The stats argument is passed on as status.
     */
    fun confirmAlarm(stats: Int, remark: String?) {
        doConfirmAlarm(stats, remark)
    }

    /**
     * 发送状态
     */
    private fun emitAlarmHandleUiModel(
        showLoading: Boolean = false,
        showError: String? = null,
        successHandle: Int? = null,
        successConduct: Int? = null,
        successConfirm: Int? = null
    ) {
        val uiModel = AlarmHandleUiModel(
            showLoading,
            showError,
            successHandle,
            successConduct,
            successConfirm
        )
        // setValue must run on the main thread.
        _uiState.value = uiModel
    }

    private fun getHandleAlarm() {
    }

    private fun doConfirmAlarm(status: Int, remark: String?) {
    }

    data class AlarmHandleUiModel(
        val showLoading: Boolean, // 显示加载动画
        val showError: String?, // 报错信息
        val successHandle: Int?, // 处置预警工单数据
        val successConduct: Int?,
        val successConfirm: Int? // 确认工单数据
    )

}
