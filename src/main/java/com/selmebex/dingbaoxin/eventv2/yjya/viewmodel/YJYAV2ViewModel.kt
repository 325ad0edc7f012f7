/*
 * Loads a plan's info from the repository, records it in a shared companion field and reports each
 * request's outcome to observers as a one-off UI model. Every request runs the repository call on
 * the IO dispatcher and handles its result on Main. The read and task-handle calls take their id
 * from the stored info, so getYJYAInfo should succeed first, or they send 0. After either of them
 * succeeds, the info is fetched again so the stored copy reflects the change.
 */
package com.selmebex.dingbaoxin.eventv2.yjya.viewmodel

import androidx.lifecycle.viewModelScope
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.eventv2.model.YJYAInfo
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class YJYAV2ViewModel(val mRepository: YJYAV2ListRepository) :
    BaseViewModel() {

    companion object {
        /**
         * Shared by every instance of this ViewModel and replaced only on a successful load; a
         * failed load keeps the previous value.
         */
        var mYJYAInfo: YJYAInfo? = null
    }

    data class YJYAUiModel(
        val successGetYJYAInfo: Boolean?,
        val successRead: Boolean?,
        val successHandle: Boolean?,
        val showLoading: Boolean,
        val showError: String?
    )

    /**
     * In each emitted model only the flag of the call that just finished is non-null, so observers
     * can tell which request the event belongs to.
     */
    val uiState = OneOffLiveData<YJYAUiModel>()

    fun getYJYAInfo() = viewModelScope.launch(Dispatchers.Main) {

        val deferredData: Deferred<HttpResult<YJYAInfo>> = async(Dispatchers.IO) {
            mRepository.getYJYAInfo()
        }

        val result = deferredData.await()

        when (result) {
            is HttpResult.Success -> {
                val yjyaInfo = result.data
                // Seconds between the plan's creation and each task's finish time
                yjyaInfo.tasks.forEach {
                    // Integer division truncates: createdTime 10,000 ms and finishTime 70,500 ms
                    // give 60.
                    it.finishTimeSecond = ((it.finishTime - yjyaInfo.createdTime) / 1000).toInt()
                }
                mYJYAInfo=yjyaInfo

                emitAlarmDetailUiState(successGetYJYAInfo = true)
            }

            is HttpResult.Error -> {
                val e = result.exception
                // Prefers the server's DBXHttpError text, then a non-empty exception message,
                // otherwise null, so the UI may get no error text.
                val message = if (e is DBXHttpError) e.mErrorMessage
                else if (StringUtils.isNotEmpty(e.message)) e.message else null
                emitAlarmDetailUiState(successGetYJYAInfo = false, showError = message)
            }

            else -> {
            }
        }
    }


    fun getYJYARead() = viewModelScope.launch(Dispatchers.Main) {

        val deferredData: Deferred<HttpResult<String>> = async(Dispatchers.IO) {
            mRepository.getYJYARead(mYJYAInfo?.id?:0)
        }

        val result = deferredData.await()

        when (result) {
            is HttpResult.Success -> {
                val msg = result.data
                // The reload runs as its own coroutine, so the successRead event below is emitted
                // before the refreshed info arrives, which is reported as a separate
                // successGetYJYAInfo event.
                getYJYAInfo()
                emitAlarmDetailUiState(successRead = true)
            }

            is HttpResult.Error -> {
                val e = result.exception
                val message = if (e is DBXHttpError) e.mErrorMessage
                else if (StringUtils.isNotEmpty(e.message)) e.message else null
                emitAlarmDetailUiState(successRead = false, showError = message)
            }

            else -> {
            }
        }
    }



    fun getYJYATaskHandle(caseId:Int) = viewModelScope.launch(Dispatchers.Main) {

        val deferredData: Deferred<HttpResult<String>> = async(Dispatchers.IO) {
            // caseId is passed through unchecked, alongside the stored plan id.
            mRepository.getYJYATaskHandle(mYJYAInfo?.id?:0,caseId)
        }

        val result = deferredData.await()

        when (result) {
            is HttpResult.Success -> {
                val msg = result.data
                getYJYAInfo()
                emitAlarmDetailUiState(successHandle = true)
            }

            is HttpResult.Error -> {
                val e = result.exception
                val message = if (e is DBXHttpError) e.mErrorMessage
                else if (StringUtils.isNotEmpty(e.message)) e.message else null
                emitAlarmDetailUiState(successHandle = false, showError = message)
            }

            else -> {
            }
        }
    }



    private fun emitAlarmDetailUiState(
        successGetYJYAInfo: Boolean? = null,
        successRead: Boolean? = null,
        successHandle: Boolean? = null,
        showLoading: Boolean = false,
        showError: String? = null
    ) {
        // Built from scratch on every call, so no flag from an earlier event carries over and
        // showLoading is false unless passed.
        val uiModel = YJYAUiModel(
            successGetYJYAInfo = successGetYJYAInfo,
            successRead = successRead,
            successHandle = successHandle,
            showLoading = showLoading,
            showError = showError
        )
        uiState.value = OneTimeEvent(uiModel)
    }
}
