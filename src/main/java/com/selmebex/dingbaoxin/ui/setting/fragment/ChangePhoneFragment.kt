/*
 * Changes the user's phone number in two steps that share one UserModifyViewModel. The code button
 * validates the number and requests an SMS code. Confirm validates the number again, checks the
 * entered code and calls modifyMobile. Both requests report through the same netUiLiveData, so the
 * observer tells them apart by the success text.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.utils.RegexpUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改手机号：新手机号先取验证码，再带验证码提交
 */
class ChangePhoneFragment : BaseFragment() {

    private val mViewModel: UserModifyViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.fragment_change_phone

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = "修改手机号"
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                back()
            }
        }
        requireView().findViewById<View>(R.id.tv_get_code).setOnClickListener {
            if (checkPhone()) {
                mViewModel.requestSendVarCode(phone())
            }
        }
        requireView().findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val code = requireView().findViewById<EditText>(R.id.ed_code).text.toString()
            // The phone is checked again on confirm because it may have been edited after the code
            // was requested.
            if (!checkPhone()) return@setOnClickListener
            // Only emptiness is checked here; whether the code is correct is left to the
            // modifyMobile request.
            if (code.isEmpty()) {
                toast("您输入的验证码错误", false)
                return@setOnClickListener
            }
            mViewModel.modifyMobile(phone(), code)
        }
    }

    /**
     * Read fresh from the field on each call, so both buttons use the current text.
     */
    private fun phone() = requireView().findViewById<EditText>(R.id.ed_phone).text.toString()

    private fun checkPhone(): Boolean {
        if (RegexpUtils.isMobileNumber(phone())) return true
        toast("您输入的手机号错误", false)
        return false
    }

    override fun initData() {
        mViewModel.netUiLiveData.observe(viewLifecycleOwner) { state ->
            state.isSuccess?.let {
                toast(it)
                // 取验证码成功只提示，修改成功后返回上一页
                if (it == "修改手机号成功") back()
            }
            state.isError?.let { toast(it, false) }
        }
    }

    private fun back() {
        view?.let { Navigation.findNavController(it).popBackStack() }
    }
}
