/*
 * Runs the login screen and its login paths. Button listeners, written as separate classes that
 * receive this activity, call back into its public members such as changeLayout, hideSoftKeyboard,
 * getAliLoginToken and getWxLoginToken. One-tap phone login passes its token from
 * TokenResultListener to the view model. WeChat login receives its auth code through LiveEventBus
 * and passes it on the same way. startObserve turns each netUiLiveData state into the loading
 * view, error toasts, showing or removing the binding-phone and company-selection fragments in
 * fragment_root, and, once login succeeds, opening MainActivity and finishing.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.utils.Preference
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomClickableSpan
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.activity.SettingHostActivity
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import com.selmebex.dingbaoxin.wxapi.WXCons
import com.selmebex.dingbaoxin.wxapi.WXLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 登录页面：用户名密码、短信验证码、本机号码一键登录、微信登录；绑定手机号与选择企业的页面盖在 fragment_root 上
 */
class LoginActivity : BaseVMActivity<LoginViewModel>() {

    // 登录方式（布局状态），由 ChangeLayoutClickListener 通过实例读取
    val STATE_LOGIN_USERNAME = 0
    val STATE_LOGIN_CURRENT_PHONE = 1
    val STATE_LOGIN_VAR_CODE = 2

    // 用户协议及隐私政策是否已同意（同意后不再弹窗）
    var userAgreementsHasConfirm by Preference("user_agreements_has_confirm", false)

    /**
     * Read from resources on every access; getAgreementsDescSpan searches the description text for
     * these strings.
     */
    val userAgreements: String get() = getString(R.string.str_user_agreements)
    val privacyAgreements: String get() = getString(R.string.str_privacy_agreements)

    /**
     * All three are assigned in initView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAlicomAuthHelper: PhoneNumberAuthHelper
    lateinit var mIWXAPI: IWXAPI
    lateinit var loadingView: DBXLoadingView

    private val mUpgradeHelper: UpgradeHelper by lazy(UpgradeHelperProvider(this, null, null))
    /**
     * Lazy, so the same fragment instance is reused every time, which the isAdded checks in
     * showFragment and removeFragment rely on.
     */
    private val bindingPhoneFragment by lazy(BindingPhoneFragmentProvider)
    private val switchCompanyFragment by lazy(SwitchCompanyFragmentProvider)

    override fun getLayoutResId() = R.layout.activity_login

    override fun initVM(): LoginViewModel = getViewModel(owner = ViewModelOwnerProvider(this))

    override fun initView() {
        mBinding.setVariable(10, mViewModel)
        loadingView = DBXLoadingView(findViewById<FrameLayout>(R.id.loading))

        val changeLayoutClickListener = ChangeLayoutClickListener(this)
        // The four buttons share one listener instance.
        for (id in intArrayOf(R.id.btn_change_username, R.id.btn_change_current_phone, R.id.btn_change_varcode, R.id.btn_change_varcode1)) {
            findViewById<View>(id).setOnClickListener(changeLayoutClickListener)
        }
        findViewById<View>(R.id.tv_login_by_wx).setOnClickListener(WechatLoginClickListener(this))
        findViewById<View>(R.id.tv_login_by_current_phone_number).setOnClickListener(StoragePermissionClickListener(this))
        // PasswordToggleClickListener compares against exactly this input type
        findViewById<EditText>(R.id.ed_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<View>(R.id.toggle_password_visible).setOnClickListener(PasswordToggleClickListener(this))
        findViewById<View>(R.id.content).setOnClickListener(HideSoftKeyboardClickListener(this))
        findViewById<View>(R.id.tv_change_password).setOnClickListener {
            startActivity(Intent(this, LoginFindPassWordActivity::class.java))
        }
        findViewById<View>(R.id.ll_change_host).setOnClickListener { SettingHostActivity(this) }
        // A null versionName shows just "V".
        findViewById<TextView>(R.id.tv_version).text =
            "V" + (packageManager.getPackageInfo(packageName, 0).versionName ?: "")
        findViewById<TextView>(R.id.tv_agreements).run {
            text = getAgreementsDescSpan(getString(R.string.str_login_agreements), getColorCompat(this@LoginActivity, R.color.blue5ea9ee))
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = getColorCompat(this@LoginActivity, R.color.transparent)
        }
        // Starts on the username and password panel and hides the other two.
        changeLayout(STATE_LOGIN_USERNAME)

        mIWXAPI = WXAPIFactory.createWXAPI(this, WXCons.WX_APP_ID, true)
        // Registration with the app id comes before any sendReq from getWxLoginToken.
        mIWXAPI.registerApp(WXCons.WX_APP_ID)
        initPhoneNumberAuth()

        // The dialog is created only while the stored flag is false, so once the flag is true,
        // later launches skip it.
        if (!userAgreementsHasConfirm) {
            val dialog = CustomDialog(this, R.layout.dialog_user_agreements, false, Gravity.CENTER)
            dialog.setInitView(AgreementsDialogSetup(dialog, this))
            dialog.show()
        }
    }

    override fun initData() {
        mUpgradeHelper.checkAppVersion()
    }

    private fun initPhoneNumberAuth() {
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                // Results that cannot be parsed are ignored, and so is any code other than
                // CODE_SUCCESS, so the auth page stays open in those cases.
                val tokenRet = TokenRet.fromJson(ret) ?: return
                if (tokenRet.code == ResultCode.CODE_SUCCESS) {
                    mAlicomAuthHelper.quitLoginPage()
                    mViewModel.requestLoginByPhoneNumberAuthPost(tokenRet.token)
                }
            }

            override fun onTokenFailed(ret: String) {
                // Falls back to the raw result string when it cannot be parsed into a message.
                mAlicomAuthHelper.quitLoginPage()
                toast(TokenRet.fromJson(ret)?.msg ?: ret, false)
            }
        })
        mAlicomAuthHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_login_auth_custom, ConfigLoginTokenPortDialogDelegate(this))
                .build()
        )
        // Preloads the auth page ahead of getAliLoginToken; the outcome goes to
        // PhoneAuthPreLoginListener.
        mAlicomAuthHelper.accelerateLoginPage(5000, PhoneAuthPreLoginListener())
    }

    override fun startObserve() {
        // Null states are skipped. Otherwise each field is handled on its own, so one state can
        // change the loading view, show an error and swap a fragment at once.
        mViewModel.netUiLiveData.observe(this) { state ->
            state ?: return@observe
            if (state.isLoading) loadingView.show() else loadingView.hide()
            state.isError?.let { toast(it, false) }
            // Values other than the listed actions leave the overlay fragments as they are.
            when (state.bindingPhoneAction) {
                LoginViewModel.BINDING_PHONE_SHOW -> showFragment(bindingPhoneFragment)
                LoginViewModel.BINDING_PHONE_HIDE, LoginViewModel.BINDING_PHONE_CANCEL -> removeFragment(bindingPhoneFragment)
            }
            when (state.selectCompanyAction) {
                LoginViewModel.SELECT_COMPANY_SHOW -> showFragment(switchCompanyFragment)
                LoginViewModel.SELECT_COMPANY_HIDE, LoginViewModel.SELECT_COMPANY_CANCEL -> removeFragment(switchCompanyFragment)
            }
            // isLoginSuccess is nullable, so only an explicit true navigates.
            if (state.isLoginSuccess == true) {
                // MainActivity runs LoginAndLogoutManager.doAfterLogin()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        LiveEventBus.get(WXLiveData::class.java).observe(this) {
            // Each posted WXLiveData starts a WeChat login with its code.
            mViewModel.loginByWeChat(it.code)
        }
    }

    private fun showFragment(fragment: Fragment) {
        // The isAdded guard keeps repeated SHOW states from committing the same transaction again.
        // replace also drops whichever other overlay was in fragment_root. commitAllowingStateLoss
        // avoids an exception when a state arrives after the activity state has been saved.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_root, fragment).commitAllowingStateLoss()
        }
    }

    private fun removeFragment(fragment: Fragment) {
        // Removing a fragment that was never added is skipped, so repeated HIDE or CANCEL states
        // have no effect.
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_root)
        // An overlay fragment gets the first chance to consume back; the activity handles it only
        // when no such fragment is shown or it returns false.
        if (fragment is BaseFragment && fragment.isAdded && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 切换登录方式
     */
    fun changeLayout(state: Int) {
        // Any state outside 0..2 hides all three panels.
        findViewById<View>(R.id.ll_username_password).visibility = if (state == STATE_LOGIN_USERNAME) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_current_phone_number).visibility = if (state == STATE_LOGIN_CURRENT_PHONE) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_verification_code).visibility = if (state == STATE_LOGIN_VAR_CODE) View.VISIBLE else View.GONE
    }

    fun hideSoftKeyboard() {
        // Falls back to the content view when nothing has focus, so hideSoftInputFromWindow still
        // gets a window token.
        val view = currentFocus ?: findViewById(R.id.content)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * 本机号码一键登录：拉起授权页，结果回到 TokenResultListener
     */
    fun getAliLoginToken() {
        // 5000 is passed as the timeout for fetching the token.
        mAlicomAuthHelper.getLoginToken(this, 5000)
    }

    /**
     * 微信登录：授权结果由 WXEntryActivity 通过 WXLiveData 送回
     */
    fun getWxLoginToken() {
        mIWXAPI.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // WeChat returns this state with the auth response, so the receiver can match the
            // response to this request.
            state = "dingbaoxin_login"
        })
    }

    fun jumpToWeb(url: String, title: String) {
        WebViewActivity(this, WebUrlConstant.addUrlParams(url), title)
    }

    /**
     * 把描述中的每处《用户协议》《隐私政策》变成可点击、着色的文字
     */
    fun getAgreementsDescSpan(desc: String, color: Int): CharSequence {
        // Example: if userAgreements is 6 characters long and appears at indexes 5 and 20, two
        // click spans cover 5..11 and 20..26, each built with both index lists.
        val spannable = SpannableString(desc)
        val userIndexes = indexesOf(desc, userAgreements)
        val privacyIndexes = indexesOf(desc, privacyAgreements)
        for (index in userIndexes) {
            val click = UserAgreementSpanClick(spannable, this, userIndexes, userAgreements, color, privacyIndexes, privacyAgreements)
            setClickSpan(spannable, CustomClickableSpan(click), color, index, userAgreements.length)
        }
        for (index in privacyIndexes) {
            val click = PrivacyPolicySpanClick(spannable, this, userIndexes, userAgreements, color, privacyIndexes, privacyAgreements)
            setClickSpan(spannable, CustomClickableSpan(click), color, index, privacyAgreements.length)
        }
        return spannable
    }

    private fun setClickSpan(spannable: SpannableString, span: CustomClickableSpan, color: Int, start: Int, length: Int) {
        // Each range gets its own click span and color span, both ending at start + length,
        // exclusive.
        spannable.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Finds non-overlapping matches because the search resumes after each match, so "aaa" with
     * part "aa" gives only [0]. An empty part returns an empty list, since an empty string would
     * match at the same index forever.
     */
    private fun indexesOf(text: String, part: String): MutableList<Int> {
        val indexes = mutableListOf<Int>()
        var index = text.indexOf(part)
        while (part.isNotEmpty() && index >= 0) {
            indexes.add(index)
            index = text.indexOf(part, index + part.length)
        }
        return indexes
    }
}
