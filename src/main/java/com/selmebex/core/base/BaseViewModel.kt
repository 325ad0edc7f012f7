package com.selmebex.core.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmebex.core.Ktx
import com.selmebex.core.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Gives the app's view models two helpers. One launches coroutines on the main thread tied to the
 * view model's lifetime. The other routes toast messages either to the page through msgLiveData or
 * straight to the screen.
 */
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

    /**
     * Jobs run on the main dispatcher and are cancelled when the view model is cleared.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main, block = block)

    /**
     * 提示消息：isToastMsg 文字，isSuccess 成功/失败样式
     */
    data class MsgUiState(val isToastMsg: String?, val isSuccess: Boolean)

    private val msgMutableLiveData = MutableLiveData<MsgUiState>()
    /**
     * Pages see only the read-only view, so only this class can publish messages.
     */
    val msgLiveData: LiveData<MsgUiState>
        get() = msgMutableLiveData

    /**
     * 页面在观察 msgLiveData 时交给页面显示，否则直接弹出
     */
    fun showToast(msg: String, isSuccess: Boolean) {
        // Without an active observer, LiveData would hold the message until a page resumes, so it
        // is toasted at once instead.
        if (msgMutableLiveData.hasActiveObservers()) {
            val state = MsgUiState(msg, isSuccess)
            // setValue is allowed only on the main thread, so calls from other threads use
            // postValue.
            if (Looper.myLooper() == Looper.getMainLooper()) msgMutableLiveData.value = state else msgMutableLiveData.postValue(state)
        } else {
            // Uses the application context, since no page is showing the message.
            ToastUtils.showImageToast(Ktx.app, msg, isSuccess)
        }
    }
}
