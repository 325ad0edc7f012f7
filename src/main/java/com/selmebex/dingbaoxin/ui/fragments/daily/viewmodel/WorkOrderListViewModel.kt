/*
 * Follows the same paging flow as AlarmListViewModel but fetches work orders through
 * getWorkOrderList, which takes no sort options. loadData requests the next page, refresh and
 * refreshHome restart at page 1, and every state change is published as a ListUiModel on uiState.
 * currentPage moves only after a successful response.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.AlarmListRepository
import com.selmebex.dingbaoxin.net.response.AlarmListResponse

class WorkOrderListViewModel(private val alarmListRepository: AlarmListRepository) : BaseViewModel() {
    /**
     * Stays 0 until the first success, so the first loadData fetches page 1; a failure leaves it
     * unchanged so the same page is retried.
     */
    private var currentPage = 0
    private var requestSeq = 0 // 最新请求序号

    // 页面UI状态
    private val _uiState = MutableLiveData<ListUiModel>()
    val uiState: LiveData<ListUiModel>
        get() = _uiState

    val refreshHome: () -> Unit = { getAlarmList(true) } //刷新主页面

    private fun emitListUiState(
        showLoading: Boolean = false,
        showError: String? = null,
        showSuccess: AlarmListResponse = AlarmListResponse(),
        showEnd: Boolean = false,
        isRefresh: Boolean = false
    ){
        _uiState.value = ListUiModel(
            showLoading = showLoading,
            showError = showError,
            showSuccess = showSuccess,
            showEnd = showEnd,
            isRefresh = isRefresh
        )
    }

    fun loadData() {
        getAlarmList(false)
    }

    fun refresh() {
        getAlarmList(true)
    }

    private fun getAlarmList(isRefresh: Boolean = false){
        val page = if (isRefresh) 1 else currentPage + 1
        emitListUiState(showLoading = true)
        // Each call takes a new number, and the coroutine keeps its own copy to compare against
        // later.
        val seq = ++requestSeq
        launchOnUI {
            val result = alarmListRepository.getWorkOrderList(page, PAGE_SIZE)
            // A newer call has started since this one, so its stale result is dropped before it
            // can touch currentPage or uiState.
            if (seq != requestSeq) return@launchOnUI
            when (result) {
                is HttpResult.Success -> {
                    currentPage = page
                    // Page 2 at size 10 ends the list when the total is 20 or less.
                    emitListUiState(showSuccess = result.data, showEnd = page * PAGE_SIZE >= result.data.total, isRefresh = isRefresh)
                }
                is HttpResult.Error -> emitListUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    private companion object {
        /**
         * Used both as the request size and in the end-of-list check, so the two always match.
         */
        const val PAGE_SIZE = 10
    }

    data class ListUiModel(
        val showLoading: Boolean,
        val showError: String?,
        val showSuccess: AlarmListResponse,
        val showEnd: Boolean,
        val isRefresh: Boolean
    )

}
