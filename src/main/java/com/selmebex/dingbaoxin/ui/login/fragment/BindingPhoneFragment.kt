/*
 * Forces a user who has just logged in with a WeChat token to bind a phone number before login can
 * finish. It shares LoginViewModel with its activity and gets a separate phone-binding view model
 * from Koin. initData copies the token into that model, and startObserve reacts to its results: it
 * shows or hides the loading overlay, shows toasts, and on a successful bind passes the binding
 * model's login response back to the shared model. Back presses cannot leave the screen; the
 * second press within three seconds cancels binding through the shared model instead.
 */
package com.selmebex.dingbaoxin.ui.login.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dbx.R
import com.selmebex.dingbaoxin.databinding.FragmentLoginBindingPhoneBinding
import com.selmebex.dingbaoxin.exts.hideSoftInput
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class BindingPhoneFragment :
    BaseVMFragment<LoginViewModel>() {
    private val mLoginBindingPhoneViewModel: LoginBindingPhoneViewModel by inject()

    var loadingView: DBXLoadingView? = null

    override fun initView() {
        // data binding variable id of the binding-phone view model
        mBinding.setVariable(10, mLoginBindingPhoneViewModel)

        findView<View>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        findView<TextView>(R.id.tv_titlebar_title)?.text = "填写手机号"

        // The title bar gets top padding equal to the status bar height so it sits below the
        // status bar in a full-screen window.
        val statusBarHeight = NotchTools.getFullScreenTools()
            .getStatusHeight(
                activity?.window
            )
        findView<View>(R.id.title_bar)
            ?.setPadding(0, statusBarHeight, 0, 0)

        findView<FrameLayout>(R.id.loading)?.let {
            loadingView = DBXLoadingView(it).apply {
                setLoadingText("处理中")
            }
        }
    }

    var backCount = 0
    /**
     * Resets the back-press counter when the delayed message with what == 1 arrives, which ends
     * the three-second window.
     */
    private val handler = Handler { msg: Message ->
        if (msg.what == 1) {
            backCount = 0
        }
        false
    }

    override fun onBackPressed(): Boolean {
        // Example: a press at 0 s gives count 1 and shows the warning; a press at 2 s gives count
        // 2 and cancels; with no press after that, the counter is reset at 5 s.
        backCount++

        if (backCount == 1) {
            toast("您需要绑定手机号，才能完成登录", false)
        } else {
            toast("登录失败，您需要绑定手机号", false)

            mViewModel.cancelBindingPhone()
        }
        // Removing the pending reset before scheduling a new one restarts the three-second window
        // on every press.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 3000)
        // Returning true consumes the back press, so the screen is never popped from here.
        return true
    }

    override fun initData() {
        // The !! throws if the shared response or its wechatToken is null, so this fragment must
        // only be shown after a login response that carries the token.
        mLoginBindingPhoneViewModel.unicode = mViewModel.loginAccountResponseV2?.wechatToken!!
    }

    override fun startObserve() {
        mLoginBindingPhoneViewModel.netUiLiveData.observe(this) { state ->
            state ?: return@observe
            if (state.isLoading) {
                loadingView?.show()
            } else {
                loadingView?.hide()
            }

            // Any non-null value counts as success; the keyboard is hidden before the shared model
            // checks the new login response.
            state.isBindingSuccess?.let {
                hideSoftInput(
                    requireContext(),
                    (mBinding as FragmentLoginBindingPhoneBinding).btnConfirm
                )

                mLoginBindingPhoneViewModel.loginAccountResponseV2?.let {
                    mViewModel.checkLoginResponseV2(it)
                }
            }

            state.isGetVarCodeSuccess?.let {
            }

            state.isError?.let {
                toast(content = it, isSuccess = false)
            }
        }

        mLoginBindingPhoneViewModel.msgLiveData.observe(this) { state ->
            state ?: return@observe

            state.isToastMsg?.let {
                toast(content = it, isSuccess = state.isSuccess)
            }
        }
    }

    override fun getLayoutResId(): Int = com.selmebex.dingbaoxin.R.layout.fragment_login_binding_phone

    override fun initVM(): LoginViewModel = getSharedViewModel()
}
