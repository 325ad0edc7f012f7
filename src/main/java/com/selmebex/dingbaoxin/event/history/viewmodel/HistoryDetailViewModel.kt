/*
 * Fetches the detail record for an alarm, a YAYL item or an SJPX item through three repositories
 * and reports each outcome to the screen through one LiveData. Each loader starts a coroutine with
 * launchOnUI, awaits the repository call, stores the returned data in its public field and then
 * emits a success state. On failure it emits an error state instead. All three loaders share one
 * uiState, so an observer cannot tell from the state alone which request finished, and it reads
 * the matching field after a success.
 */
package com.selmebex.dingbaoxin.event.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.SJPXInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLToImInfo
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class HistoryDetailViewModel(
    private val alarmRepository: AlarmHandleRepository,
    private val yaylRepository: YAYLRepository,
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    /** 报警信息 **/
    var mAlarmToImInfo: AlarmToImInfo? = null

    /** YAYL信息 **/
    var mYAYLInfo: YAYLToImInfo? = null

    /** 事件培训信息 **/
    var sjpxInfo: SJPXInfo? = null

    /** 详情请求的UI状态 **/
    private val _uiState = MutableLiveData<UiState<String>>()
    /**
     * Read-only view of _uiState, so only this class can emit states.
     */
    val uiState: LiveData<UiState<String>>
        get() = _uiState


    /** 获取报警详情信息 **/
    fun getAlarmInfo(alarmId: String) {
        launchOnUI {
            // With no dispatcher given, this async runs in the context that launchOnUI supplies.
            val async = async {
                alarmRepository.getAlarmInfo(alarmId)
            }
            // Result types other than Success and Error fall through to the empty branch and emit
            // nothing.
            when (val result = async.await()) {
                is HttpResult.Success -> {
                    mAlarmToImInfo = result.data
                    emitAlarmDetailUiState(isSuccess = "")
                }

                is HttpResult.Error -> {
                    // A DBXHttpError gives its mErrorMessage. Any other exception gives its own
                    // message when that is non-empty, or "" otherwise. For example, an exception
                    // whose message is "timeout" yields "timeout".
                    val message: String = result.exception.run {
                        when {
                            this is DBXHttpError -> this.mErrorMessage
                            StringUtils.isNotEmpty(this.message) -> this.message!!
                            else -> ""
                        }
                    }
                    emitAlarmDetailUiState(isError = message)
                }

                else -> {}
            }
        }
    }

    /** 获取YAYL详情信息 **/
    fun getYAYLInfo(yaylId: String) {
        launchOnUI {
            val async = async {
                yaylRepository.getYAYLInfo(yaylId)
            }

            when (val result = async.await()) {
                is HttpResult.Success -> {
                    mYAYLInfo = result.data
                    emitAlarmDetailUiState(isSuccess = "")
                }

                is HttpResult.Error -> {
                    val message: String = result.exception.run {
                        when {
                            this is DBXHttpError -> this.mErrorMessage
                            StringUtils.isNotEmpty(this.message) -> this.message!!
                            else -> ""
                        }
                    }
                    emitAlarmDetailUiState(isError = message)
                }

                else -> {

                }
            }
        }
    }

    /** 获取事件培训信息 **/
    fun getSJPXInfo(sjpxId: String) {
        launchOnUI {
            // Only this loader moves its repository call onto Dispatchers.IO.
            val async = async(Dispatchers.IO) {
                eventRepository.getSJPXInfo(sjpxId)
            }

            // The field is set before the state is emitted, so an observer reacting to success
            // already sees the new data.
            when (val result = async.await()) {
                is HttpResult.Success -> {
                    sjpxInfo = result.data
                    emitAlarmDetailUiState(isSuccess = "")
                }

                is HttpResult.Error -> {
                    val message: String = result.exception.run {
                        when {
                            this is DBXHttpError -> this.mErrorMessage
                            StringUtils.isNotEmpty(this.message) -> this.message!!
                            else -> ""
                        }
                    }
                    emitAlarmDetailUiState(isError = message)
                }

                else -> {

                }
            }
        }
    }

    /**
     * No caller passes isLoading, so every state is terminal, with exactly one of isSuccess or
     * isError non-null. A success carries "", and an error may also carry "", so observers must
     * test which field is non-null.
     */
    private fun emitAlarmDetailUiState(
        isLoading: Boolean = false,
        isSuccess: String? = null,
        isError: String? = null,
    ) {
        // LiveData.setValue must run on the main thread. This is called after await in the outer
        // coroutine, never inside the async block.
        _uiState.value = UiState(
            isLoading,
            false,
            isSuccess,
            isError,
        )
    }
}
