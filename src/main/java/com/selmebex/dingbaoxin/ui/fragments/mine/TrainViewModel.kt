/*
 * Loads the user's training home data and publishes its current value as a one-time UI event.
 * getUserTrainHome runs the repository call off the main thread and then, back on Main, maps
 * success to the response's current field and failure to a toast plus zero. Both paths end in
 * emitUiState, which wraps a TranScript in a OneTimeEvent and sets it on the LiveData that
 * observers read.
 */
package com.selmebex.dingbaoxin.ui.fragments.mine

import androidx.lifecycle.viewModelScope
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.bean.TrainHomeResponse
import com.selmebex.dingbaoxin.net.repository.TrainRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TrainViewModel(val repository: TrainRepository) : BaseViewModel() {
    private val _uiState = OneOffLiveData<TranScript>()
    val uiState: OneOffLiveData<TranScript>
        get() = _uiState

    fun getUserTrainHome() {
        viewModelScope.launch(Dispatchers.Main) {
            // Calling async on IO and awaiting it at once suspends this Main coroutine until the
            // network call ends, so the when below and the LiveData write both run on the main
            // thread.
            val result = async(Dispatchers.IO) {
                repository.getUserTrainHome()
            }.await()
            when (result) {
                is HttpResult.Success -> {
                    // This assumes a success always carries a TrainHomeResponse; any other data
                    // type throws ClassCastException here.
                    val trainTranscript = (result.data as TrainHomeResponse).current
                    emitUiState(transcript = trainTranscript)
                }

                is HttpResult.Error -> {
                    val msg = when (result.exception) {
                        is DBXHttpError -> (result.exception as DBXHttpError).mErrorMessage
                        else -> {
                            if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                            else ""
                        }
                    }
                    ToastUtils.showImageToast(appContext, msg, true)
                    // A failure still emits an event, with 0, so observers receive an event on
                    // both paths.
                    emitUiState(transcript = 0)
                }
            }
        }
    }

    private fun emitUiState(transcript: Int = 0) {
        val updateUiState = TranScript(transcript)
        _uiState.value = OneTimeEvent(updateUiState)
    }

    data class TranScript(val transcript: Int = 0)
}
