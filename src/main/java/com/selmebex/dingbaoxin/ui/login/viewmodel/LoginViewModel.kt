/*
 * Drives a login screen that offers username and password, phone plus SMS code, WeChat, and
 * phone-number-auth sign-in. Two-way bound observable fields feed the button-state getters, which
 * publish a LoginUiState so buttons look enabled only when the agreement box is ticked and the
 * input is usable. Each sign-in entry point validates input, shows loading, and launches a
 * coroutine on the main dispatcher that hands off to a job function. Account results come back
 * through checkLoginResponseV2, which sends the screen to phone binding, company selection or a
 * company switch. After a switch, saveUserInfo persists the user, and it depends on
 * userCurrentCompany and companyList being set first.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

import android.Manifest
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.Preference
import com.selmebex.core.utils.RegexpUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.aop.AopOnclick
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginUserResponseV2
import com.selmebex.dingbaoxin.net.ok3.reponse.UserCompanyV2
import com.selmebex.dingbaoxin.net.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel constructor(val repository: UserRepository) : BaseViewModel() {
    /**
     * Delegated to a Preference under the key "user_login_name" with an empty default; it is read
     * only once here, to seed userName.
     */
    internal var userLoginName by Preference("user_login_name", "")

    /**
     * Seeded once at construction, so later writes to userLoginName do not reach this field.
     */
    val userName = ObservableField(userLoginName)
    val passWord = ObservableField("")
    val phoneNumber = ObservableField("")
    val verificationCode = ObservableField("")
    /**
     * Both labels are resolved once at construction. getVarCode shows the plain label until a
     * countdown swaps in the re-get label with a seconds suffix.
     */
    private val strGetVarCode = appContext.getString(R.string.str_login_get_var_code)
    private val strReGetVarCode = appContext.getString(R.string.str_login_re_get_var_code)
    val getVarCode = ObservableField(strGetVarCode)
    /**
     * Toggling the agreement box recomputes all four button states at once, because every getter
     * below requires the box to be checked.
     */
    val checkedAgreements = ObservableBoolean(false).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                checkedStatusChange()
            }
        })
    }
    /**
     * Starts empty and is passed unchanged as the token argument when logging in by SMS code.
     */
    var getVarCodeToken = ""

    /**
     * The typed input is ignored; the username button state is recomputed from userName and
     * passWord instead.
     */
    val verifyUsernameInput: (input: String) -> Unit = {
        loginDataByUserNameChanged()
    }
    /**
     * The typed input is ignored; the phone login button and send-code colour are recomputed from
     * the current phone and code fields.
     */
    val verifyPhoneInput: (input: String) -> Unit = {
        loginDataByVarCodeChanged()
    }

    /**
     * Each emission is a full snapshot. Fields left null mean that kind of event did not occur, so
     * observers should act only on non-null values.
     */
    data class LoginNetUiState(
            val isLoading: Boolean,
            val isLoginAccountSuccess: LoginAccountResponseV2?,
            val isLoginSuccess: Boolean?,
            val selectCompanyAction: Int?,
            val bindingPhoneAction: Int?,
            val isGetVarCodeSuccess: String?,
            val isError: String?,
            val isRefreshUserInfo: Boolean?
    )

    /**
     * Every default is the disabled drawable or the gray colour, so a freshly built state shows
     * every button as disabled.
     */
    class LoginUiState(
            val loginBtnBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            val userNameLoginButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            val varCodeLoginButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            val sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b)
    )

    /**
     * Given an initial value so the value?.let blocks in the partial refresh methods always run.
     */
    private val uiMutableLiveData: MutableLiveData<LoginUiState> =
            MutableLiveData<LoginUiState>().also {
                it.value = LoginUiState()
            }
    private val netUiMutableLiveData: MutableLiveData<LoginNetUiState> = MutableLiveData()

    /**
     * The countdown starts from 60 seconds, and startCountDownGetVarCode puts time back to this
     * value when a run finishes.
     */
    private val DEFAULT_COUNT_TIME = 60
    var time = DEFAULT_COUNT_TIME

    /**
     * Keyed by companyId, so a duplicate id keeps only the last entry, while companyList keeps one
     * entry per user record.
     */
    private val companyUserMap: MutableMap<Int, UserCompanyV2> = mutableMapOf()
    var companyList: MutableList<CompanyInfo> = mutableListOf()

    var loginAccountResponseV2: LoginAccountResponseV2? = null

    /**
     * Runs only from the permission-granted callback, after the public overload has validated the
     * input. Loading is emitted before the coroutine starts.
     */
    @AopOnclick
    private fun loginByUserName(userName: String, passWord: String) {
        emitLoginUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            loginByUserNameJob(this, userName, passWord)
        }
    }

    /**
     * Inside the launch, the call that passes the view model as its first argument resolves to a
     * different two-argument function, not back to this method.
     */
    @AopOnclick
    private fun requestSendVarCodePost(phone: String) {
        emitLoginUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            requestSendVarCodePost(this@LoginViewModel, phone)
        }
    }

    private fun checkedStatusChange() {
        refreshUiMutableLiveData(
                getLoginByCurrentNumberBtnBg(),
                getLoginByUsernameBtnBg(),
                getLoginByVarCodeBtnBg(),
                getSendVarCodeTextColor()
        )
    }

    fun getUiLiveData(): LiveData<LoginUiState> {
        return uiMutableLiveData
    }

    val netUiLiveData: LiveData<LoginNetUiState>
        get() = netUiMutableLiveData

    /**
     * The defaults all describe the disabled look, but every caller in this class passes all four
     * values.
     */
    private fun refreshUiMutableLiveData(
            loginBtnBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            userNameLoginButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            varCodeLoginButtonBg: Drawable = appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable),
            sendVarCodeButtonTextColor: Int = appContext.resources.getColor(R.color.gray9b9b9b)
    ) {
        uiMutableLiveData.value = LoginUiState(
                loginBtnBg,
                userNameLoginButtonBg,
                varCodeLoginButtonBg,
                sendVarCodeButtonTextColor)
    }

    /**
     * Returns false when the key or value is blank, or the value is shorter than the limit. With
     * limit 6, "12345" fails and "123456" passes. With limit 0, only blankness matters.
     */
    private fun isKeyValueInputValid(key: String, value: String, valueLengthLimit: Int): Boolean {
        return !(key.isNullOrBlank() ||
                value.isNullOrBlank() ||
                value.length < valueLengthLimit)
    }

    /**
     * Only the username button depends on the username and password fields, so the other three
     * values are carried over from the current state.
     */
    private fun loginDataByUserNameChanged() {
        uiMutableLiveData.value?.let {
            refreshUiMutableLiveData(
                    it.loginBtnBg,
                    getLoginByUsernameBtnBg(),
                    it.varCodeLoginButtonBg,
                    it.sendVarCodeButtonTextColor
            )
        }
    }

    /**
     * The phone number affects both the code-login button and the send-code colour, so both are
     * recomputed.
     */
    private fun loginDataByVarCodeChanged() {
        uiMutableLiveData.value?.let {
            refreshUiMutableLiveData(
                    it.loginBtnBg,
                    it.userNameLoginButtonBg,
                    getLoginByVarCodeBtnBg(),
                    getSendVarCodeTextColor()
            )
        }
    }

    /**
     * This button depends only on the agreement box.
     */
    private fun getLoginByCurrentNumberBtnBg(): Drawable {
        return if (checkedAgreements.get())
            getDrawable(R.drawable.selector_login_btn_bg)
        else
            getDrawable(R.drawable.shape_login_button_bg_disable)
    }

    /**
     * White only when all three hold. During a countdown startCountDown is true, so the text stays
     * gray even for a valid number.
     */
    private fun getSendVarCodeTextColor(): Int {
        return if (
                checkedAgreements.get() &&
                !startCountDown &&
                RegexpUtils.isMobileNumber(phoneNumber.get() ?: "")
        ) {
            appContext.resources.getColor(R.color.white)
        } else {
            appContext.resources.getColor(R.color.gray9b9b9b)
        }

    }

    /**
     * Uses limit 0, so any non-blank password enables the button.
     */
    private fun getLoginByUsernameBtnBg(): Drawable {
        return if (
                checkedAgreements.get() &&
                isKeyValueInputValid(userName.get() ?: "", passWord.get() ?: "", 0)
        ) {
            getDrawable(R.drawable.selector_login_btn_bg)
        } else {
            getDrawable(R.drawable.shape_login_button_bg_disable)
        }
    }

    /**
     * With a valid phone number, code "12345" keeps the button disabled and "123456" enables it.
     * Longer codes also enable it here, although loginByVarCode accepts exactly 6 characters.
     */
    private fun getLoginByVarCodeBtnBg(): Drawable {
        return if (
                checkedAgreements.get() &&
                RegexpUtils.isMobileNumber(phoneNumber.get() ?: "") &&
                isKeyValueInputValid(phoneNumber.get() ?: "", verificationCode.get() ?: "", 6)) {
            getDrawable(R.drawable.selector_login_btn_bg)
        } else {
            getDrawable(R.drawable.shape_login_button_bg_disable)
        }
    }

    private fun getDrawable(
            @DrawableRes id: Int
    ): Drawable {
        return appContext.resources.getDrawable(id)
    }

    /**
     * Each call replaces the whole state, and omitted arguments fall back to false or null. For
     * example, emitLoginUiState(isLoading = true) also clears any earlier error or dialog action.
     */
    internal fun emitLoginUiState(
            isLoading: Boolean = false,
            isLoginAccountSuccess: LoginAccountResponseV2? = null,
            isLoginSuccess: Boolean? = null,
            selectCompanyAction: Int? = null,
            bindingPhoneAction: Int? = null,
            isGetVarCodeSuccess: String? = null,
            isError: String? = null,
            isRefreshUserInfo: Boolean? = null) {
        netUiMutableLiveData.value =
                LoginNetUiState(
                        isLoading,
                        isLoginAccountSuccess,
                        isLoginSuccess,
                        selectCompanyAction,
                        bindingPhoneAction,
                        isGetVarCodeSuccess,
                        isError,
                        isRefreshUserInfo
                )
    }

    /**
     * The checks run in order: agreement, then non-empty username, then non-empty password, and
     * the first failure shows its toast and stops. Login starts only if storage permission is
     * granted, a denial does nothing, and with no current activity nothing happens. A
     * whitespace-only password passes here, even though the button drawable stays disabled.
     */
    fun loginByUserName() {
        if (!checkedAgreements.get()) {
            showToast("请阅读并同意用户协议及隐私政策", false)
            return
        }
        val username = userName.get() ?: ""
        if (username.isEmpty()) {
            showToast("您还没有输入用户名", false)
            return
        }
        val password = passWord.get() ?: ""
        if (password.isEmpty()) {
            showToast("您还没有输入密码", false)
            return
        }

        KtxManager.getCurrentActivity()?.requestPermission(
                msg = "你好:\n      为了能够正常使用，我们需要使用储存权限，鉴于您禁用了该权限，请手动设置开启权限:\n1、【储存】\n",
                permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                onGranted = {
                    loginByUserName(username, password)
                },
                onDenied = {
                }
        )
    }

    /**
     * The code must be exactly 6 characters. The early return after the permission request keeps
     * the error toast from also showing.
     */
    fun loginByVarCode() {
        if (!checkedAgreements.get()) {
            showToast("请阅读并同意用户协议及隐私政策", false)
            return
        }
        val phone = phoneNumber.get() ?: ""
        if (!RegexpUtils.isMobileNumber(phone)) {
            showToast("您输入的手机号错误", false)
            return
        }
        val varCode = verificationCode.get() ?: ""
        if (varCode.length == 6) {
            KtxManager.getCurrentActivity()?.requestPermission(
                    msg = "你好:\n      为了能够正常使用，我们需要使用储存权限，鉴于您禁用了该权限，请手动设置开启权限:\n1、【储存】\n",
                    permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    onGranted = {
                        requestLoginSendVarCodePost(phone, varCode, getVarCodeToken)
                    },
                    onDenied = {
                    }
            )
            return
        }
        showToast("您输入的验证码错误", false)
    }

    /**
     * startCountDown stays true for the whole countdown, so this blocks resending until the 60
     * seconds have run out.
     */
    fun requestSendVarCode() {
        if (!checkedAgreements.get()) {
            showToast("请阅读并同意用户协议及隐私政策", false)
            return
        }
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


    /**
     * Set and cleared only by startCountDownGetVarCode, and read by getSendVarCodeTextColor and
     * requestSendVarCode.
     */
    var startCountDown = false

    internal fun startCountDownGetVarCode() {
        // The flag is set and the send colour recomputed before the first tick, so the send text
        // turns gray at once. The label then shows (60) down to (1), one second apart. When time
        // reaches 0, the flag, counter, label and colour are all restored.
        launchOnUI {
            startCountDown = true
            loginDataByVarCodeChanged()
            // Tick once per second; restore the send button when the count reaches zero
            while (time > 0) {
                getVarCode.set(strReGetVarCode + "(" + time + ")")
                delay(1000)
                time--
                if (time == 0) {
                    startCountDown = false
                    time = DEFAULT_COUNT_TIME
                    getVarCode.set(strGetVarCode)
                    loginDataByVarCodeChanged()
                    break
                }
            }
        }
    }

    /**
     * Takes a WeChat authorization code and shows loading before handing it to loginByWeChatJob.
     */
    @AopOnclick
    fun loginByWeChat(code: String) {
        emitLoginUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            loginByWeChatJob(this, code)
        }
    }

    /**
     * Runs only after storage permission is granted in loginByVarCode, and forwards the token held
     * in getVarCodeToken.
     */
    private fun requestLoginSendVarCodePost(phone: String, varCode: String, token: String) {
        emitLoginUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            requestLoginSendVarCodePost(this@LoginViewModel, phone, varCode, token)
        }
    }

    /**
     * Written by requestSwitchUserCompany and required by saveUserInfo, which returns false while
     * this is null.
     */
    var userCurrentCompany: CompanyInfo? = null

    /**
     * An empty phone shows the phone-binding dialog. Otherwise, a non-empty user list rebuilds
     * both company collections from scratch and switches company. A phone with no users emits
     * nothing.
     */
    fun checkLoginResponseV2(loginAccountResponseV2: LoginAccountResponseV2) {
        this.loginAccountResponseV2 = loginAccountResponseV2
        if (loginAccountResponseV2.phone.isEmpty()) {
            emitLoginUiState(isLoading = false, bindingPhoneAction = BINDING_PHONE_SHOW)
        } else if (loginAccountResponseV2.users.isNotEmpty()) {
            // Cleared first so repeated logins do not pile up companies from earlier responses.
            companyList.clear()
            companyUserMap.clear()
            for (userCompanyV2 in loginAccountResponseV2.users) {
                companyUserMap[userCompanyV2.companyId] = userCompanyV2
                companyList.add(
                        CompanyInfo(
                                userCompanyV2.companyResp.id,
                                userCompanyV2.companyResp.nickname,
                                userCompanyV2.companyResp.nickname,
                                false,
                                userCompanyV2.status,
                                "1"
                        )
                )
            }
            switchUserCompany(loginAccountResponseV2)
        }
    }

    /**
     * The account's own companyId is preferred if it appears among the users. Otherwise more than
     * one user opens the picker, and exactly one is switched to directly. For example, with users
     * in companies 5 and 7, companyId 7 switches to 7, and companyId 9 opens the picker.
     */
    private fun switchUserCompany(loginAccountResponseV2: LoginAccountResponseV2) {
        val userCompanyV2 = companyUserMap.get(loginAccountResponseV2.companyId)
        if (userCompanyV2 != null) {
            requestSwitchUserCompany(userCompanyV2.companyResp.toCompanyInfo())
        } else {
            if (loginAccountResponseV2.users.size > 1) {
                emitLoginUiState(isLoading = false, selectCompanyAction = SELECT_COMPANY_SHOW)
            } else {
                // The caller only reaches here with a non-empty users list, so index 0 exists.
                requestSwitchUserCompany(loginAccountResponseV2.users[0].companyResp.toCompanyInfo())
            }
        }

    }

    /**
     * Public so the company picker can call it. The company is stored before the launch so
     * saveUserInfo can read it, and both dialogs are hidden while loading.
     */
    fun requestSwitchUserCompany(company: CompanyInfo) {
        userCurrentCompany = company
        emitLoginUiState(isLoading = true, selectCompanyAction = SELECT_COMPANY_HIDE, bindingPhoneAction = BINDING_PHONE_HIDE)
        viewModelScope.launch(Dispatchers.Main) {
            requestSwitchUserCompany(this@LoginViewModel, company)
        }
    }

    /**
     * Fails when no company has been chosen, or when permissions is present but empty. A null
     * permissions list passes and is saved as an empty list.
     */
    internal fun saveUserInfo(userResponse: LoginUserResponseV2): Boolean {
        Logger.e("saveUserFromResponse")
        val currentCompany = userCurrentCompany ?: return false
        val nickname = currentCompany.nickname
        if (userResponse.permissions?.isEmpty() == true) {
            return false
        }
        // Copies map and location ids onto every list entry whose companyId matches the response,
        // and this list is saved with the user.
        for (companyInfo in companyList) {
            if (companyInfo.companyId == userResponse.companyId) {
                companyInfo.mapId = userResponse.mapId
                companyInfo.mapLocationId = userResponse.locationId
            }
        }
        // The currently stored token is read first so it carries over into the replacement
        // UserInfo.
        val token = YmyUserManager.getToken()
        // The phone from the account response takes precedence over the one in the user response.
        YmyUserManager.saveUserInfo(
                UserInfo(
                        userResponse.accountId,
                        userResponse.id,
                        "",
                        userResponse.avatarUrl,
                        userResponse.gender,
                        userResponse.idCardNo,
                        userResponse.nickname,
                        loginAccountResponseV2?.phone ?: userResponse.phone,
                        userResponse.realname,
                        token,
                        userResponse.companyId,
                        nickname,
                        companyList,
                        userResponse.permissions ?: arrayListOf()
                )
        )
        return true
    }

    /**
     * The two groups reuse the values 1 to 3 and are told apart only by whether they arrive in
     * bindingPhoneAction or selectCompanyAction.
     */
    companion object {
        const val BINDING_PHONE_SHOW = 0x01
        const val BINDING_PHONE_HIDE = 0x02
        const val BINDING_PHONE_CANCEL = 0x03

        const val SELECT_COMPANY_SHOW = 0x01
        const val SELECT_COMPANY_HIDE = 0x02
        const val SELECT_COMPANY_CANCEL = 0x03
    }

    /**
     * Turns off loading and sends the cancel action so the screen can close the company picker.
     */
    fun cancelSwitch() {
        emitLoginUiState(isLoading = false, selectCompanyAction = SELECT_COMPANY_CANCEL)
    }

    fun cancelBindingPhone() {
        emitLoginUiState(isLoading = false, bindingPhoneAction = BINDING_PHONE_CANCEL)
    }

    /**
     * Takes a token from phone-number authentication, shows loading, and passes it to the job.
     */
    @AopOnclick
    fun requestLoginByPhoneNumberAuthPost(token: String) {
        emitLoginUiState(isLoading = true)
        viewModelScope.launch(Dispatchers.Main) {
            requestLoginByPhoneNumberAuthPostJob(this, token)
        }
    }

    /**
     * Emits no loading state, unlike the sign-in entry points.
     */
    fun refreshUserInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            refreshUserInfoJob(this)
        }
    }

    /**
     * Renames only the stored companies whose id matches the response company. With no company in
     * the response, the stored list is passed to setUserInfo unchanged.
     */
    internal fun refreshUserInfo(userResponse: LoginUserResponseV2){
        var company = userResponse.company
        if (company != null) {
            YmyUserManager.user.companies.forEach {
                if (it.companyId == company!!.id) {
                    it.nickname = company!!.nickname
                }
            }
        }
        YmyUserManager.setUserInfo(
                userResponse.phone,
                userResponse.idCardNo,
                userResponse.gender,
                userResponse.nickname,
                userResponse.realname,
                userResponse.avatarUrl,
                userResponse.permissions ?: arrayListOf(),
                YmyUserManager.user.companies)
    }
}
