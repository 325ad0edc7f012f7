/*
 * Sends three alarm actions (receive, confirm and handle) for the alarm in alarmId and reports
 * each result on uiState as a new AlarmHandleUiModel. Each action first emits a loading model,
 * then one model carrying either an error message or a success value in that action's field, with
 * the other fields reset. alarmId must be set before any action is called.
 */
package com.selmebex.dingbaoxin.event.alarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository

class AlarmHandleViewModel(val repository: AlarmHandleRepository): BaseViewModel() {

    private val _uiState = MutableLiveData<AlarmHandleUiModel>()
    val uiState: LiveData<AlarmHandleUiModel> = _uiState

    var alarmId = ""

    /**
     * Despite its name, this calls the repository's receivingAlarm and reports through
     * successHandle.
     */
    fun handleAlarm() {
        getHandleAlarm()
    }

    /**
     * Example: confirmAlarm(3, null) sends remark "" and, on success, emits successConfirm = 3.
     */
    fun confirmAlarm(stats: Int, remark: String?) {
        doConfirmAlarm(stats, remark)
    }

    /**
     * 处理报警：原因、描述与已上传附件的标记
     */
    fun conductAlarm(reason: Int?, remark: String, attachments: String) {
        // A null reason is sent as 0, and on success the fixed value 4 is emitted in
        // successConduct.
        emitAlarmHandleUiModel(showLoading = true)
        launchOnUI {
            when (val result = repository.handleAlarm(alarmId, reason ?: 0, remark, attachments)) {
                is HttpResult.Success -> emitAlarmHandleUiModel(successConduct = 4)
                is HttpResult.Error -> emitAlarmHandleUiModel(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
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
        // Only the field for the finished action is non-null, so observers can tell which action
        // succeeded.
        val uiModel = AlarmHandleUiModel(
            showLoading,
            showError,
            successHandle,
            successConduct,
            successConfirm
        )
        _uiState.value = uiModel
    }

    private fun getHandleAlarm() {
        emitAlarmHandleUiModel(showLoading = true)
        launchOnUI {
            // On success the fixed value 2 is emitted in successHandle, whatever the response
            // holds.
            when (val result = repository.receivingAlarm(alarmId)) {
                is HttpResult.Success -> emitAlarmHandleUiModel(successHandle = 2)
                is HttpResult.Error -> emitAlarmHandleUiModel(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    private fun doConfirmAlarm(status: Int, remark: String?) {
        emitAlarmHandleUiModel(showLoading = true)
        launchOnUI {
            // successConfirm echoes the status the caller passed rather than anything returned by
            // the server.
            when (val result = repository.confirmAlarm(alarmId, status, remark ?: "")) {
                is HttpResult.Success -> emitAlarmHandleUiModel(successConfirm = status)
                is HttpResult.Error -> emitAlarmHandleUiModel(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    data class AlarmHandleUiModel(
        val showLoading: Boolean, // 显示加载动画
        val showError: String?, // 报错信息
        val successHandle: Int?, // 处置预警工单数据
        val successConduct: Int?,
        val successConfirm: Int? // 确认工单数据
    )

}
