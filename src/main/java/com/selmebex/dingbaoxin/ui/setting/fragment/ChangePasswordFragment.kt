/*
 * Lets the user change the login password. The confirm button checks the two fields and calls
 * UserModifyViewModel.modifyPassword. The observer in initData toasts the result and pops back on
 * success.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改登录密码：原密码 + 新密码（6-20位）
 */
class ChangePasswordFragment : BaseFragment() {

    private val mViewModel: UserModifyViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.fragment_change_password

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = "修改密码"
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            // AopClickUtil drops rapid repeat taps on the same view.
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                back()
            }
        }
        requireView().findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val oldPassword = requireView().findViewById<EditText>(R.id.ed_old_password).text.toString()
            val password = requireView().findViewById<EditText>(R.id.ed_new_password).text.toString()
            // Checks run in order and stop at the first failure. The length range is inclusive: 6
            // and 20 characters pass, 5 or 21 are rejected.
            when {
                oldPassword.isEmpty() -> toast("您还没有输入原密码", false)
                password.length !in 6..20 -> toast("您输入的密码不可用，请重新输入", false)
                else -> mViewModel.modifyPassword(oldPassword, password)
            }
        }
    }

    override fun initData() {
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed; any
        // success message pops the screen.
        mViewModel.netUiLiveData.observe(viewLifecycleOwner) { state ->
            state.isSuccess?.let {
                toast(it)
                back()
            }
            state.isError?.let { toast(it, false) }
        }
    }

    private fun back() {
        // Does nothing if the view is already gone.
        view?.let { Navigation.findNavController(it).popBackStack() }
    }
}
