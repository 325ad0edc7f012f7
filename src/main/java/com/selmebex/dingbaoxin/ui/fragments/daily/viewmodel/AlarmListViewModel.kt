/*
 * Loads the alarm list from AlarmListRepository one page at a time and publishes each state change
 * as a single AlarmListUiModel on uiState. loadData asks for the next page, while refresh,
 * refreshHome and the two sort toggles start again at page 1. The sort field and direction stay
 * set between calls and are sent with every request. requestSeq lets only the newest request
 * update state.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.repository.AlarmListRepository
import com.selmebex.dingbaoxin.net.response.AlarmListResponse

class AlarmListViewModel(
    private val alarmListRepository: AlarmListRepository
) : BaseViewModel() {
    /**
     * Last page loaded successfully; it stays 0 until the first success, so the first loadData
     * requests page 1.
     */
    private var currentPage = 0 // 当前页码
    private var requestSeq = 0 // 最新请求序号
    private val pageSize = 10
    private var sort = "time" // 排序字段: time / level
    private var asc = false // 是否升序

    // 页面UI状态
    private val _uiState = MutableLiveData<AlarmListUiModel>()
    val uiState: LiveData<AlarmListUiModel>
        get() = _uiState

    /**
     * Same as refresh(), held as a lambda so it can be passed around as a callback.
     */
    val refreshHome: () -> Unit = { getAlarmList(true) } //刷新主页面

    /**
     * Any argument left out takes its default, so the loading state carries an empty response and
     * no error.
     */
    private fun emitAlarmListUiState(
        showLoading: Boolean = false,
        showError: String? = null,
        showSuccess: AlarmListResponse = AlarmListResponse(),
        showEnd: Boolean = false,
        isRefresh: Boolean = false
    ) {
        val model = AlarmListUiModel(showLoading, showError, showSuccess, showEnd, isRefresh)
        _uiState.value = model
    }

    /**
     * @param isRefresh 是否刷新
     */
    private fun getAlarmList(isRefresh: Boolean = false) {
        // With currentPage 2, loadData requests page 3, while a refresh always requests page 1.
        val page = if (isRefresh) 1 else currentPage + 1
        emitAlarmListUiState(showLoading = true)
        val seq = ++requestSeq
        launchOnUI {
            val result = alarmListRepository.getAlarmList(page, pageSize, sort, asc)
            // Example: a refresh takes seq 4, then toggleLevel takes seq 5 before the first reply
            // arrives. The seq-4 result is dropped and cannot overwrite state.
            if (seq != requestSeq) return@launchOnUI
            // On error, the message comes from DBXHttpError's mErrorMessage, then the exception
            // message, then an empty string. currentPage is left unchanged, so the next loadData
            // retries the same page.
            when (result) {
                is HttpResult.Success -> {
                    currentPage = page
                    // Page 3 at size 10 covers 30 rows, so a total of 30 ends the list and a total
                    // of 31 does not.
                    emitAlarmListUiState(
                        showSuccess = result.data,
                        showEnd = page * pageSize >= result.data.total,
                        isRefresh = isRefresh
                    )
                }
                is HttpResult.Error -> emitAlarmListUiState(showError = (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    fun loadData() {
        getAlarmList(false)
    }

    fun refresh() {
        getAlarmList(true)
    }

    /** 按时间排序；再点一次切换升降序 */
    fun toggleTime() {
        // Tapping the current field again flips the direction, and switching to another field
        // resets it to descending.
        asc = if (sort == "time") !asc else false
        sort = "time"
        refresh()
    }

    /** 按等级排序；再点一次切换升降序 */
    fun toggleLevel() {
        asc = if (sort == "level") !asc else false
        sort = "level"
        refresh()
    }

    data class AlarmListUiModel(
        val showLoading: Boolean,
        val showError: String?,
        val showSuccess: AlarmListResponse,
        val showEnd: Boolean,
        val isRefresh: Boolean
    )

}
