/*
 * Drives a find-password screen. Bound fields hold the phone, verification code and new password,
 * and the input lambdas turn their current values into a FindPasswordUiState of button backgrounds
 * and send-code text colour. The network steps build on each other: requestSendVarCode stores the
 * token the server returns and starts a 60-second countdown. checkPhoneAndVarCode then caches the
 * phone and code and checks them with that token, and changePassword submits the cached values,
 * the token and the new password. Each request reports loading, then success or an error message,
 * through netUiLiveData.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import android.graphics.drawable.Drawable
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
import com.selmebex.dingbaoxin.net.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginFindPasswordViewModel(val repository: UserRepository) : BaseViewModel() {
    val phoneNumber = ObservableField<String>("")
    val verificationCode = ObservableField<String>("")
    val password = ObservableField<String>("")

    /**
     * Label read once at construction; the countdown appends "(n)" to it and puts back the bare
     * label when it ends.
     */
    private val strGetVarCode = appContext.getString(R.string.str_login_get_var_code)
    val getVarCode = ObservableField(strGetVarCode)

    /**
     * The typed text passed in is ignored; both handlers recompute from the bound fields' current
     * values.
     */
    val verifyPhoneInput = { _: String -> phoneAndVarCodeChanged() }
    val verifyPassWordInput = { _: String -> passwordChanged() }

    /**
     * Seeded in init and only ever given non-null states, so the let blocks in the change handlers
     * always run.
     */
    private val uiMutableLiveData = MutableLiveData<FindPasswordUiState>()
    private val netUiMutableLiveData = MutableLiveData<NetUiState>()

    /**
     * While true, requestSendVarCode refuses to send and the send-code text stays grey.
     */
    var startCountDown = false
    private val DEFAULT_COUNT_TIME = 60
    var time = DEFAULT_COUNT_TIME

    /**
     * Stays empty until a send succeeds; it is passed to both the code check and the password
     * change.
     */
    private var getVarCodeToken = ""
    /**
     * mVarCode and mPhone are set only by checkPhoneAndVarCode after its local checks pass, and
     * doChangePassword reads them.
     */
    private var mVarCode = ""
    private var mPhone = ""

    class FindPasswordUiState(
        val confirmBtnBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
        val nextButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
        val sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b)
    )

    /**
     * Any argument left out falls back to the disabled look, so callers pass the current value of
     * each part they want to keep.
     */
    private fun refreshUiMutableLiveData(
        confirmBtnBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
        nextButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
        sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b)
    ) {
        uiMutableLiveData.value = FindPasswordUiState(
            confirmBtnBg,
            nextButtonBg,
            sendVarCodeButtonTextColor
        )
    }

    init {
        uiMutableLiveData.value = FindPasswordUiState()
    }

    /**
     * Recomputes the next button and send-code colour and carries the confirm background over
     * unchanged.
     */
    private fun phoneAndVarCodeChanged() {
        uiMutableLiveData.value?.let {
            refreshUiMutableLiveData(
                it.confirmBtnBg,
                getGoNextBtnBg(),
                getSendVarCodeTextColor()
            )
        }
    }

    /**
     * Only the confirm background depends on the password; the other two parts are copied from the
     * current state.
     */
    private fun passwordChanged() {
        uiMutableLiveData.value?.let {
            refreshUiMutableLiveData(
                getConfirmBg(),
                it.nextButtonBg,
                it.sendVarCodeButtonTextColor
            )
        }
    }

    private fun getConfirmBg(): Drawable {
        return if (checkPassword(password.get() ?: "")) getDrawable(R.drawable.selector_login_btn_bg) else {
            getDrawable(R.drawable.shape_login_button_bg_disable)
        }
    }

    private fun checkPassword(password: String): Boolean {
        // Bounds are inclusive: a 5-character password fails, and 6 or 20 characters pass.
        return password.isNotEmpty() && (password.length in 6..20)
    }

    private fun getSendVarCodeTextColor(): Int {
        // White only when no countdown is running and the phone matches the mobile pattern;
        // otherwise grey.
        return if (startCountDown.not() && RegexpUtils.isMobileNumber(phoneNumber.get() ?: "")
        ) appContext.resources.getColor(R.color.white) else {
            appContext.resources.getColor(R.color.gray9b9b9b)
        }
    }

    private fun getGoNextBtnBg(): Drawable {
        // Enabled only for a valid phone plus a non-blank code of at least 6 characters. A
        // 7-character code enables it, but checkPhoneAndVarCode still rejects it.
        return if (RegexpUtils.isMobileNumber(phoneNumber.get() ?: "").not()
            || isKeyValueInputValid(
                phoneNumber.get() ?: "",
                verificationCode.get() ?: "",
                6
            ).not()
        ) {
            getDrawable(R.drawable.shape_login_button_bg_disable)
        } else {
            getDrawable(R.drawable.selector_login_btn_bg)
        }
    }

    private fun getDrawable(resId: Int) = appContext.resources.getDrawable(resId)

    private fun isKeyValueInputValid(key: String, value: String, valueLengthLimit: Int): Boolean {
        // isBlank treats whitespace-only input as empty, but the length check counts spaces.
        return !key.isBlank() && !value.isBlank() && value.length >= valueLengthLimit
    }

    fun getUiLiveData(): LiveData<FindPasswordUiState> {
        return uiMutableLiveData
    }

    data class NetUiState(
        val isLoading: Boolean,
        val isVarCodeRight: Boolean?,
        val isChangeSuccess: String?,
        val isGetVarCodeSuccess: String?,
        val isError: String?
    )

    val netUiLiveData: LiveData<NetUiState>
        get() = netUiMutableLiveData

    /**
     * Parameters not passed reset to false or null, so each emitted state carries only the outcome
     * of the latest step.
     */
    private fun emitNetUiState(
        isLoading: Boolean = false,
        isVarCodeRight: Boolean? = null,
        isChangeSuccess: String? = null,
        isGetVarCodeSuccess: String? = null,
        isError: String? = null
    ) {
        netUiMutableLiveData.value = NetUiState(
            isLoading,
            isVarCodeRight,
            isChangeSuccess,
            isGetVarCodeSuccess,
            isError
        )
    }

    fun startCountDownGetVarCode() {
        launchOnUI {

            // Set before the refresh so the send-code text turns grey at once.
            startCountDown = true
            phoneAndVarCodeChanged()
            // The label shows the count before each one-second delay. From 60 it shows 60 down to
            // 1, and after the last delay time reaches 0, so the label, flag and counter are reset
            // and the colour is recomputed.
            while (time > 0) {
                getVarCode.set("$strGetVarCode($time)")
                delay(1000)
                time--
                if (time == 0) {
                    startCountDown = false
                    time = DEFAULT_COUNT_TIME
                    getVarCode.set("$strGetVarCode")
                    phoneAndVarCodeChanged()
                    break
                }
            }
        }
    }

    private fun requestSendVarCodePost(phone: String) {
        // Loading is emitted synchronously, before the coroutine starts.
        emitNetUiState(true)
        viewModelScope.launch(Dispatchers.Main) {
            // The request runs on IO and is awaited, so the LiveData updates below happen on the
            // main thread.
            val getSendVarCodeResult = async(Dispatchers.IO) {
                repository.getSendVerificationCode(phone)
            }.await()
            when (getSendVarCodeResult) {
                is HttpResult.Success -> {
                    emitNetUiState(false, isGetVarCodeSuccess = "")
                    // Kept for the later requestCheckVarCode and doChangePassword calls.
                    getVarCodeToken = getSendVarCodeResult.data.verifyToken
                    showToast("获取验证码成功", true)
                    startCountDownGetVarCode()
                }
                is HttpResult.Error -> {
                    // Message precedence: the DBXHttpError's own message, else the exception
                    // message if non-empty, else an empty string.
                    var errorMessage = ""
                    if (getSendVarCodeResult.exception is DBXHttpError) {
                        errorMessage = getSendVarCodeResult.exception.mErrorMessage
                    } else if (StringUtils.isNotEmpty(getSendVarCodeResult.exception.message)) {
                        errorMessage = getSendVarCodeResult.exception.message!!
                    }
                    emitNetUiState(false, isError = errorMessage)
                }
            }
        }
    }

    private fun doChangePassword(newPassword: String) {
        emitNetUiState(true)
        viewModelScope.launch(Dispatchers.Main) {
            val changePasswordResult = async(Dispatchers.IO) {
                // Uses the phone and code cached by checkPhoneAndVarCode, not the fields' current
                // text.
                repository.modifyForgetPassWord(mPhone, newPassword, mVarCode, getVarCodeToken)
            }.await()
            when (changePasswordResult) {
                is HttpResult.Success -> {
                    // An empty string marks success, so observers must test for non-null rather
                    // than for content.
                    emitNetUiState(false, isChangeSuccess = "")
                    showToast("密码修改成功", true)
                }
                is HttpResult.Error -> {
                    var errorMessage = ""
                    if (changePasswordResult.exception is DBXHttpError) {
                        errorMessage = changePasswordResult.exception.mErrorMessage
                    } else if (StringUtils.isNotEmpty(changePasswordResult.exception.message)) {
                        errorMessage = changePasswordResult.exception.message!!
                    }
                    emitNetUiState(false, isError = errorMessage)
                }
            }
        }
    }

    fun checkPhoneAndVarCode() {
        // A null field is treated as empty, which fails the mobile-number check.
        val phone = phoneNumber.get() ?: ""
        if (RegexpUtils.isMobileNumber(phone).not()) {
            showToast("您输入的手机号错误", false)
            return
        }
        val varCode = verificationCode.get() ?: ""
        // Requires exactly 6 characters, stricter than the at-least-6 rule that enables the next
        // button.
        if (varCode.isEmpty() || varCode.length != 6) {
            showToast("您输入的验证码错误", false)
            return
        }
        // Cached only after both checks pass, so doChangePassword sees the last validated pair.
        mPhone = phone
        mVarCode = varCode
        requestCheckVarCode(phone, varCode)
    }

    private fun requestCheckVarCode(phone: String, varCode: String) {
        emitNetUiState(true)
        viewModelScope.launch(Dispatchers.Main) {
            val checkVarCodeResult = async(Dispatchers.IO) {
                repository.checkVarCode(phone, varCode, getVarCodeToken)
            }.await()
            when (checkVarCodeResult) {
                is HttpResult.Success -> {
                    // The server's boolean goes into isVarCodeRight, and isGetVarCodeSuccess is
                    // also set to an empty string.
                    emitNetUiState(false, checkVarCodeResult.data, isGetVarCodeSuccess = "")
                }
                is HttpResult.Error -> {
                    var errorMessage = ""
                    if (checkVarCodeResult.exception is DBXHttpError) {
                        errorMessage = checkVarCodeResult.exception.mErrorMessage
                    } else if (StringUtils.isNotEmpty(checkVarCodeResult.exception.message)) {
                        errorMessage = checkVarCodeResult.exception.message!!
                    }
                    emitNetUiState(false, isError = errorMessage)
                }
            }
        }
    }

    @AopOnclick
    fun requestSendVarCode() {
        // Blocks a resend while the countdown runs, matching the grey send-code text.
        if (startCountDown) {
            showToast("请您稍后再试", false)
            return
        }
        val phone = phoneNumber.get() ?: ""
        if (RegexpUtils.isMobileNumber(phone).not()) {
            showToast("您输入的手机号错误", false)
            return
        }
        requestSendVarCodePost(phone)
    }

    @AopOnclick
    fun changePassword() {
        // This local shadows the bound field; the same length rule that enables the confirm button
        // is applied here.
        val password = password.get() ?: ""
        if (checkPassword(password)) {
            doChangePassword(password)
        } else {
            showToast("您输入的密码不可用，请重新输入", false)
        }
    }
}
