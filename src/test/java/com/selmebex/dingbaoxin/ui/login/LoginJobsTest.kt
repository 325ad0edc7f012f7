/*
 * Drives the login activity and the screens it opens with Robolectric against a local backend
 * server that setUp starts and tearDown stops for each test. Each test first calls open() to agree
 * to the terms. It then types into views fetched from the data binding by reflection, clicks, and
 * polls with waitFor while the main looper drains, so network replies reach the UI. Results are
 * read from the newest toast's text, the next started activity, the fragment in fragment_root and
 * YmyUserManager's saved user. loggedInTo is the shared end point: it waits for MainActivity and
 * returns the signed-in company id.
 */
package com.selmebex.dingbaoxin.ui.login

import com.selmebex.dingbaoxin.startBackend
import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.mobile.auth.gatewayauth.ResultCode
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomClickableSpan
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import com.selmebex.dingbaoxin.ui.login.activity.LoginFindPassWordActivity
import com.selmebex.dingbaoxin.ui.login.fragment.BindingPhoneFragment
import com.selmebex.dingbaoxin.ui.login.fragment.SwitchCompanyFragment
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import com.selmebex.dingbaoxin.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The login screen (and the screens it opens) against the backend stand-in: consent, the four ways in, binding a
 * phone after WeChat, choosing a company and resetting a forgotten password.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Created fresh in each setUp. Tests ask it for the last SMS code sent to a phone, so real
     * codes are never written into the tests.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        // Storage permission is granted up front so that no screen stops on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs the tasks queued on the paused main looper. Replies posted back to the main thread run
     * only when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls for up to ten seconds, idling the looper before each check and sleeping 20 ms
        // between tries so that network threads can progress. For example, a reply after 300 ms is
        // seen on about the 15th pass. If the deadline passes, it throws an AssertionError naming
        // what.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Toasts here are custom views, so the text comes from tv_toast_msg. The result is null when
     * no toast has been shown.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    /** Opens the login screen and agrees: in the consent dialog it shows on first start, later by ticking the box. */
    private fun open(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // If the consent dialog is up, its confirm button agrees. Otherwise the agreement checkbox
        // is clicked, which the password test shows turns checkedAgreements on.
        if (ShadowDialog.getLatestDialog()?.isShowing == true) {
            ShadowDialog.getLatestDialog().findViewById<View>(com.selmebex.dbx.R.id.tv_sure).performClick()
        } else {
            activity.findViewById<View>(R.id.cb_agreement).performClick()
        }
        return activity
    }

    /** The binding's view of layout tag binding_N (the binding clears the tags): its field mboundViewN or the named one. */
    private fun ViewDataBinding.bound(n: Int, name: String = "mboundView$n"): View {
        // Walks from the concrete binding class up through its superclasses until a field with the
        // name is found. That field is made accessible and cast to View. If no class declares it,
        // an AssertionError carries the name.
        var c: Class<*>? = javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) as View }
            c = c.superclass
        }
        throw AssertionError(name)
    }
    /**
     * Throws ClassCastException if the view at that index is not an EditText.
     */
    private fun ViewDataBinding.type(n: Int, text: String, name: String = "mboundView$n") = (bound(n, name) as EditText).setText(text)
    /** What a page shows on its fields and button: the hints, then the button's word. */
    private fun ViewDataBinding.words(button: View, vararg fields: View) = fields.map { (it as EditText).hint.toString() } + (button as TextView).text.toString()
    /**
     * On the login layout, index 2 is the named edPassword field. As the tests use them, 1 is the
     * user name, 3 the login button, 4 the phone, 5 the get-code button, 6 the code and 7 the
     * code-login button.
     */
    private fun LoginActivity.bound(n: Int) = mBinding.bound(n, if (n == 2) "edPassword" else "mboundView$n")
    private fun LoginActivity.type(n: Int, text: String) = (bound(n) as EditText).setText(text)
    /**
     * The steps of the find-password flow are child fragments of the findPasswordNavigation host.
     * The last one is the step on screen.
     */
    private fun LoginFindPassWordActivity.page() =
        (supportFragmentManager.findFragmentById(R.id.findPasswordNavigation)!!.childFragmentManager.fragments.last() as BaseVMFragment<*>).mBinding

    /** Waits for the login to end in MainActivity and returns the signed-in company. */
    private fun loggedInTo(activity: Activity): Int {
        // Peeks so that the intent stays queued; the next line consumes it with
        // nextStartedActivity.
        waitFor("MainActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(YmyUserManager.isLogin())
        return YmyUserManager.user.companyId
    }

    @Test
    fun consentDialog_confirmIsRemembered_cancelClosesTheApp_spansOpenTheAgreement() {
        // Built without open(), so the dialog shown on a first start is still up.
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val desc = dialog.findViewById<TextView>(R.id.tv_desc).text as Spanned
        // Clicks the first clickable span of the description directly, passing tv_agreements as
        // the clicked view.
        desc.getSpans(0, desc.length, CustomClickableSpan::class.java).first().onClick(first.findViewById(R.id.tv_agreements))
        val web = shadowOf(first).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getBundleExtra("Bundle")!!.getString("Url")!!.startsWith(WebUrlConstant.userAgreementUrl))

        assertFalse(first.mViewModel.checkedAgreements.get())
        dialog.findViewById<View>(com.selmebex.dbx.R.id.tv_sure).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(first.mViewModel.checkedAgreements.get())
        // A second login activity built after confirming adds no shown dialog, because the
        // confirmation is remembered.
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // Clearing the flag brings the dialog back. Cancelling it finishes both the new activity
        // and the first one.
        first.userAgreementsHasConfirm = false
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(again.isFinishing && first.isFinishing)
    }

    @Test
    fun passwordLogin_needsConsentAndTheRightPassword_andRemembersTheName() {
        val activity = open()
        // Consent is unticked, so the click is refused with a toast that is already shown when the
        // next line checks it.
        activity.mViewModel.checkedAgreements.set(false)
        activity.type(1, "zhangsan")
        activity.bound(3).performClick()
        assertEquals("请阅读并同意用户协议及隐私政策", lastToast())

        activity.findViewById<View>(R.id.cb_agreement).performClick()
        assertTrue(activity.mViewModel.checkedAgreements.get())
        activity.type(2, "wrong")
        activity.bound(3).performClick()
        // A wrong password is answered by the server, so the toast has to be awaited.
        waitFor("error toast") { lastToast() == "账号或密码错误" }

        activity.type(2, "123456")
        activity.bound(3).performClick()
        // zhangsan with 123456 lands in company 1 directly, with no company list.
        assertEquals(1, loggedInTo(activity))
        assertEquals("一号厂区", YmyUserManager.user.companyName)
        // A new LoginViewModel built from the Koin graph reads back the name, which shows that it
        // was persisted.
        assertEquals("zhangsan", LoginViewModel(org.koin.core.context.GlobalContext.get().get()).userName.get())
    }

    @Test
    fun smsLogin_sendsACodeWithCountdown_andAnAccountWithSeveralCompaniesPicksOne() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_change_varcode).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_verification_code).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_username_password).visibility)

        activity.type(4, "13800000002")
        activity.bound(5).performClick()
        // getVarCodeToken is filled once the send-code request succeeds.
        waitFor("code sent") { activity.mViewModel.getVarCodeToken.isNotEmpty() }
        // The button then counts down from (60). A second tap during the countdown is refused with
        // a toast.
        assertTrue((activity.bound(5) as TextView).text.endsWith("(60)"))
        activity.bound(5).performClick()
        assertEquals("请您稍后再试", lastToast())

        activity.type(6, "000000")
        activity.bound(7).performClick()
        waitFor("wrong code") { lastToast() == "验证码错误或已失效" }
        // The real code for the same phone is taken from the server after a wrong one has been
        // refused.
        activity.type(6, server.lastSmsCode("13800000002")!!)
        activity.bound(7).performClick()
        // 13800000002 belongs to several companies, so SwitchCompanyFragment is shown instead of
        // MainActivity.
        waitFor("company list") { activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is SwitchCompanyFragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_company)
        assertEquals(2, list.adapter!!.itemCount)
        // The list is measured and laid out by hand at 1080×1920. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second row signs into company 3. The saved user keeps both companies, 1 and 3.
        assertEquals(3, loggedInTo(activity))
        assertEquals(listOf(1, 3), YmyUserManager.user.companies.map { it.companyId })
    }

    @Test
    fun oneTapLogin_isUnavailableHere_andItsTokenHandlerLogsIn() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_login_by_current_phone_number).performClick()
        // Under Robolectric the one-tap environment check fails, so the click toasts the SDK's
        // message and starts no activity.
        waitFor("unavailable toast") { lastToast() == ResultCode.MSG_ERROR_ENV_CHECK_FAIL }
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // Calls the token handler directly with a phone number. The server puts 13800000003 in
        // company 2.
        activity.mViewModel.requestLoginByPhoneNumberAuthPost("13800000003")
        assertEquals(2, loggedInTo(activity))
    }

    @Test
    fun wechatLogin_withoutWeChatToasts_andAnAuthCodeFromWXEntryLogsIn() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_login_by_wx).performClick()
        assertEquals("您的设备未安装微信客户端！", lastToast())

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // A cancelled response with a valid code must not log in, so the login activity stays open
        // after idling.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; code = "wx-union-wangwu" })
        idle()
        assertFalse(activity.isFinishing)
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-union-wangwu" })
        assertEquals(2, loggedInTo(activity))
    }

    @Test
    fun newWeChatAccount_bindsAPhone_orBackingOutTwiceCancels() {
        val activity = open()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-new-user" })
        // An auth code with no bound account opens BindingPhoneFragment in fragment_root.
        waitFor("binding page") { activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is BindingPhoneFragment }

        // The first back press only warns. The second removes the page and leaves fragment_root
        // empty.
        activity.onBackPressed()
        assertEquals("您需要绑定手机号，才能完成登录", lastToast())
        activity.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_root))

        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-new-user" })
        waitFor("binding page") { activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is BindingPhoneFragment }
        val page = (activity.supportFragmentManager.findFragmentById(R.id.fragment_root) as BindingPhoneFragment).mBinding
        // Binding indices: 1 is the phone, 2 the get-code button, 3 the code, and the confirm
        // button is the named btnConfirm field.
        assertEquals(listOf("请输入手机号", "请输入验证码", "确定"), page.words(page.bound(4, "btnConfirm"), page.bound(1), page.bound(3)))
        page.type(1, "13800000001")
        page.bound(2).performClick()
        waitFor("code sent") { server.lastSmsCode("13800000001") != null }
        page.type(3, server.lastSmsCode("13800000001")!!)
        page.bound(4, "btnConfirm").performClick()
        assertEquals(1, loggedInTo(activity))
        assertEquals("13800000001", YmyUserManager.user.phone)
    }

    @Test
    fun forgotPassword_checksTheCode_thenTheNewPasswordLogsIn() {
        val login = open()
        login.findViewById<View>(R.id.tv_change_password).performClick()
        // The intent started by the forgotten-password link is the one the find activity is built
        // with.
        val started = shadowOf(login).nextStartedActivity
        assertEquals(LoginFindPassWordActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(LoginFindPassWordActivity::class.java, started).setup()
        val find = controller.get()
        val step1 = find.page()
        assertEquals(listOf("请输入手机号", "请输入验证码", "下一步"), step1.words(step1.root.findViewById(R.id.btnNext), step1.bound(1), step1.bound(3)))
        step1.type(1, "13800000002")
        step1.bound(2).performClick()
        waitFor("code sent") { server.lastSmsCode("13800000002") != null }
        // Always differs from the real code: 111111, or 222222 if the server happened to send
        // 111111.
        step1.type(3, "111111".takeIf { it != server.lastSmsCode("13800000002") } ?: "222222")
        step1.root.findViewById<View>(R.id.btnNext).performClick()
        waitFor("wrong code") { lastToast() == "验证码错误" }
        step1.type(3, server.lastSmsCode("13800000002")!!)
        step1.root.findViewById<View>(R.id.btnNext).performClick()
        // The step change is seen by identity, because the page binding differs from step 1's once
        // navigation moves on.
        waitFor("step 2") { find.page() !== step1 }

        val step2 = find.page()
        // Step 2 binding: 1 is edPassword and 2 is the confirm button.
        assertEquals(listOf("请输入新密码（6-20位）", "确定"), step2.words(step2.bound(2), step2.bound(1, "edPassword")))
        // the eye beside the new password, inside the window, shows it
        val eye = step2.root.findViewById<View>(R.id.toggle_password_visible)
        val seen = Rect()
        val window = Rect()
        // Advances the looper 20 ms per pass until the eye is shown, lies inside the window's
        // visible rect and is not clipped in height, so the click lands on a laid-out view.
        waitFor("the eye laid out in the window") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            find.window.decorView.getGlobalVisibleRect(window)
            eye.isShown && eye.getGlobalVisibleRect(seen) && window.contains(seen) && seen.height() == eye.height
        }
        eye.performClick()
        assertEquals(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or EditorInfo.TYPE_CLASS_TEXT, (step2.bound(1, "edPassword") as EditText).inputType)
        // 123 breaks the 6-20 rule and is refused at once.
        step2.type(1, "123", "edPassword")
        step2.bound(2).performClick()
        assertEquals("您输入的密码不可用，请重新输入", lastToast())
        step2.type(1, "new-pass-1", "edPassword")
        step2.bound(2).performClick()
        waitFor("finished") { find.isFinishing }

        // lisi has several companies, so a successful login with the new password shows up as the
        // company list.
        val again = open()
        again.type(1, "lisi")
        again.type(2, "new-pass-1")
        again.bound(3).performClick()
        waitFor("company list") { again.supportFragmentManager.findFragmentById(R.id.fragment_root) is SwitchCompanyFragment }
    }
}
