package com.selmebex.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmebex.core.Ktx
import com.selmebex.core.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * 页面状态：加载中、刷新中、成功数据、错误提示
     */
    data class UiState<T>(
        val isLoading: Boolean = false,
        val isRefresh: Boolean = false,
        val isSuccess: T? = null,
        val isError: String? = null
    )

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)

    fun showToast(msg: String, isSuccess: Boolean) {
        ToastUtils.showImageToast(Ktx.app, msg, isSuccess)
    }
}
