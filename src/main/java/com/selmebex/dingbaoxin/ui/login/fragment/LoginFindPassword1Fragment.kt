/*
 * Runs the first step of password recovery. The view model is shared with the activity, so the
 * next step's fragment sees the same phone and code. The button asks the model to check the phone
 * number and verification code. The result comes back through netUiLiveData: true moves to step
 * two, false shows an error toast, and null does nothing.
 */
package com.selmebex.dingbaoxin.ui.login.fragment

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LoginFindPassword1Fragment :
    BaseVMFragment<LoginFindPasswordViewModel>() {

    override fun initView() {
        // data binding variable id of the find-password view model
        mBinding.setVariable(10, mViewModel)

        requireView().findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener {
            mViewModel.checkPhoneAndVarCode()
        }
    }

    override fun initData() {
    }

    override fun startObserve() {
        mViewModel.netUiLiveData.observe(this) { state ->
            state ?: return@observe

            state.isVarCodeRight?.let {
                if (it) {
                    // The nav controller is looked up from the button's view, so this only works
                    // while the view is attached inside a NavHost.
                    Navigation.findNavController(requireView().findViewById<AppCompatButton>(R.id.btnNext))
                        .navigate(R.id.action_loginFindPassword1Fragment_to_loginFindPassword2Fragment)
                } else {
                    toast("验证码错误", false)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_login_find_password_1

    override fun initVM(): LoginFindPasswordViewModel = getSharedViewModel()
}
