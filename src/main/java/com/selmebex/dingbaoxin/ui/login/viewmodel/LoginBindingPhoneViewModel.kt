/*
 * Runs a phone-binding screen where the user enters a phone number and a six-digit code, requests
 * the code, then binds the phone through UserRepository. Text edits go through verifyPhoneInput,
 * which rebuilds the button background and send-button text colour into uiLiveData. Both network
 * calls run on the IO dispatcher and report back on the main thread as NetUiState snapshots
 * through netUiLiveData. Binding sends getVarCodeToken, which only a successful code request sets,
 * and unicode, which the caller assigns, so both should be in place before checkPhoneAndVarCode.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.RegexpUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.aop.AopOnclick
import com.selmebex.dingbaoxin.net.ok3.reponse.GetVarCodeResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The disabled-button background; each call loads a new Drawable, so views never share one.
 * appContext must already be set.
 */
fun getLoginBtnBgDrawable(): Drawable =
    appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable)

class LoginBindingPhoneViewModel(val repository: UserRepository) : BaseViewModel() {
    //手机号
    val phoneNumber: ObservableField<String> = ObservableField("")

    //验证码
    val verificationCode: ObservableField<String> = ObservableField("")

    //密码
    val password: ObservableField<String> = ObservableField("")

    // The label text is read once at construction; the countdown appends the seconds in
    // parentheses and later restores this exact text.
    private val strGetVarCode = appContext.getString(R.string.str_login_get_var_code)
    val getVarCode: ObservableField<String> = ObservableField(strGetVarCode)

    private var mPhone: String = ""
    private var mVarCode: String = ""

    // Stays null until a binding succeeds; it is set before the success state is emitted.
    var loginAccountResponseV2: LoginAccountResponseV2? = null

    // Ignores its text argument and reads every field afresh, so one lambda can serve any input's
    // change event.
    val verifyPhoneInput = {_:String ->phoneAndVarCodeChanged()}

    //微信登录需要
    var unicode: String = ""

    // The defaults are the disabled look: the disabled background and grey send-button text.
    class FindPasswordUiState(
        val confirmBtnBg: Drawable = getLoginBtnBgDrawable(),
        val sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b),
    )
    // Each emit sets at most one outcome field. isGetVarCodeSuccess is a String used as a flag:
    // any non-null value means the code request succeeded.
    data class NetUiState(
        val isLoading: Boolean,
        val isBindingSuccess: Boolean?,
        val isGetVarCodeSuccess: String?,
        val isError: String?,
    )
    //用于记录当前UI状态以修改颜色等
    private val uiMutableLiveData = MutableLiveData<FindPasswordUiState>().apply {
        /**
         * Seeded here so the null check in phoneAndVarCodeChanged passes from the first edit on.
         */
        this.value = FindPasswordUiState()
    }
    private val netUiMutableLiveData = MutableLiveData<NetUiState>()
    val uiLiveData: LiveData<FindPasswordUiState> get() = uiMutableLiveData

    // Any argument left out falls back to the disabled look.
    private fun refreshUiMutableLiveData(
        confirmBtnBg: Drawable = getLoginBtnBgDrawable(),
        sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b),
    ) {
        uiMutableLiveData.value = FindPasswordUiState(
            confirmBtnBg = confirmBtnBg,
            sendVarCodeButtonTextColor = sendVarCodeButtonTextColor,
        )
    }

    //监听用户同意协议
    val checkedAgreements = ObservableBoolean(false).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
    }

    //是否开启获取验证码等待
    var startCountDown = false

    // True only if both strings are non-blank and value has at least valueLengthLimit characters,
    // e.g. a code "12345" with limit 6 gives false.
    private fun isKeyValueInputValid(key: String, value: String, valueLengthLimit: Int): Boolean {
        return !(key.isBlank() || value.isBlank() || value.length < valueLengthLimit)
    }

    // Replaces the whole UI state, recomputing both the background and the colour from the current
    // fields and startCountDown.
    private fun phoneAndVarCodeChanged() {
        val midValue = uiMutableLiveData.value
        if (midValue != null) {
            refreshUiMutableLiveData(
                confirmBtnBg = getConfirmBg(),
                sendVarCodeButtonTextColor = getSendVarCodeTextColor()
            )
        }
    }

    // White only while no countdown runs and the phone passes isMobileNumber; grey otherwise, so
    // the button looks disabled during the wait.
    private fun getSendVarCodeTextColor(): Int {
        return if (!startCountDown && RegexpUtils.isMobileNumber(
                    phoneNumber.get() ?: ""
                )
        ) appContext.resources.getColor(R.color.white) else appContext.resources.getColor(
            R.color.gray9b9b9b
        )
    }

    // Here the code only needs at least 6 characters, while checkPhoneAndVarCode later demands
    // exactly 6.
    private fun getConfirmBg(): Drawable {
        return if (RegexpUtils.isMobileNumber(phoneNumber.get() ?: "") && isKeyValueInputValid(
                        phoneNumber.get() ?: "",
                        verificationCode.get() ?: "",
                        6
                )) {
            getDrawable(R.drawable.selector_login_btn_bg)
        } else {
            getDrawable(R.drawable.shape_login_button_bg_disable)
        }
    }

    private fun getDrawable(resId: Int, ): Drawable {
        return appContext.resources.getDrawable(resId)
    }

    val netUiLiveData: LiveData<NetUiState> get() = netUiMutableLiveData
    private fun emitNetUiState(
        isLoading: Boolean = false,
        isBindingSuccess: Boolean? = null,
        isGetVarCodeSuccess: String? = null,
        isError: String? = null,
    ) {
        netUiMutableLiveData.value = NetUiState(
                isLoading = isLoading,
                isBindingSuccess = isBindingSuccess,
                isGetVarCodeSuccess = isGetVarCodeSuccess,
                isError = isError,
        )
    }

    //60秒的等待时间禁止点击事件
    private val DEFAULT_COUNT_TIME = 60

    var time = DEFAULT_COUNT_TIME
    // The flag is set first so the refresh greys the send text. Trace: with time at 60 the label
    // shows "(60)", then one second passes and time drops to 59, and so on. After "(1)" and its
    // delay, time reaches 0, so the flag clears, time goes back to 60, the plain label returns and
    // the colours refresh.
    private fun startCountDownGetVarCode() {
        launchOnUI {
            startCountDown = true
            phoneAndVarCodeChanged()
            while (time > 0) {
                getVarCode.set("$strGetVarCode($time)")
                delay(1000)
                time--
                if (time == 0) {
                    startCountDown = false
                    time = DEFAULT_COUNT_TIME
                    getVarCode.set(strGetVarCode)
                    phoneAndVarCodeChanged()
                    break
                }
            }
        }
    }
    private var getVarCodeToken = ""

    // A running countdown or a phone number that fails isMobileNumber stops the request with a
    // toast before any network call.
    @AopOnclick
    fun requestSendVarCode() {
        if (startCountDown) {
            showToast("请您稍后再试", false)
            return
        }

        val phone = phoneNumber.get() ?: ""
        if (!RegexpUtils.isMobileNumber(phone)) {
            showToast("您输入的手机号错误", false)
            return
        }

        requestSendVarCodePost(phone)
    }

    private fun requestSendVarCodePost(phone: String) {
        // Loading is emitted before the coroutine starts, so the UI shows progress at once.
        emitNetUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            // The call runs on IO and the result is awaited back on Main, because
            // LiveData.setValue inside emitNetUiState must run on the main thread.
            val result = async(Dispatchers.IO) {
                repository.getSendVerificationCode(phone)
            }.await()
            when (result) {
                is HttpResult.Success -> {
                    val t: GetVarCodeResponse = result.data as GetVarCodeResponse
                    emitNetUiState(isLoading = false, isGetVarCodeSuccess = "")
                    // Keeps the token for requestBindingPhone, which sends it alongside the code.
                    getVarCodeToken = t.verifyToken
                    showToast("获取验证码成功", true)
                    // The countdown starts only after success, so a failed request can be retried
                    // at once.
                    startCountDownGetVarCode()
                }

                is HttpResult.Error -> {
                    // Prefers DBXHttpError's mErrorMessage, then the exception's own message if it
                    // is non-empty, and otherwise an empty string.
                    val msg =
                            if (result.exception is DBXHttpError) {
                                (result.exception as DBXHttpError).mErrorMessage
                            } else {
                                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message else ""
                            }

                    emitNetUiState(isLoading = false, isError = msg)
                }
            }
        }
    }

    fun checkPhoneAndVarCode() {
        val phone = phoneNumber.get() ?: ""
        if (!RegexpUtils.isMobileNumber(phone)) {
            showToast("您输入的手机号错误", false)
            return
        }

        val varCode = verificationCode.get() ?: ""
        // The code must be exactly six characters.
        if (varCode.isEmpty() || varCode.length != 6) {
            showToast("您输入的验证码错误", false)
            return
        }
        mPhone = phone
        mVarCode = varCode
        requestBindingPhone(phone, varCode)
    }

    private fun requestBindingPhone(phone: String, varCode: String) {
        emitNetUiState(isLoading = true)

        viewModelScope.launch(Dispatchers.Main) {
            val result = async(Dispatchers.IO) {
                // Sends unicode, the token from the latest successful code request, the code and
                // the phone.
                repository.webChatBindingPhone(unicode, getVarCodeToken, varCode, phone)
            }.await()
            when (result) {
                is HttpResult.Success -> {
                    // Stored before the success state goes out, so observers reacting to
                    // isBindingSuccess can read it.
                    loginAccountResponseV2 = result.data as LoginAccountResponseV2
                    emitNetUiState(isLoading = false, isBindingSuccess = true)
                }

                is HttpResult.Error -> {
                    val msg =
                            if (result.exception is DBXHttpError) {
                                (result.exception as DBXHttpError).mErrorMessage
                            } else {
                                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message else ""
                            }
                    emitNetUiState(isLoading = false, isError = msg)
                }
            }
        }
    }

}
