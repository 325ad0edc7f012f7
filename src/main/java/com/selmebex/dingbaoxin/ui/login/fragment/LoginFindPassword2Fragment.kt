/*
 * Shows the second step of the find-password flow. It binds the layout to the
 * LoginFindPasswordViewModel shared with the host activity and lets the user switch the
 * new-password field between masked and plain text. The toggle reads the field's current input
 * type to decide which way to switch, so the input type set here is the state it depends on.
 */
package com.selmebex.dingbaoxin.ui.login.fragment

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LoginFindPassword2Fragment : BaseVMFragment<LoginFindPasswordViewModel>() {
    override fun initView() {
        mBinding.setVariable(10, mViewModel)
        // The field starts masked. The click handler compares against exactly this flag
        // combination, so any other input type counts as visible and the next tap masks it again.
        view!!.findViewById<EditText>(R.id.ed_password).inputType = EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
        view!!.findViewById<ImageView>(R.id.toggle_password_visible).setOnClickListener {
            // Taps within 1000 ms of the last accepted tap are ignored.
            if (AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                return@setOnClickListener
            }

            // 切换密码显隐
            if (view!!.findViewById<EditText>(R.id.ed_password).inputType ==
                (EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT)
            ) {
                view!!.findViewById<ImageView>(R.id.toggle_password_visible).setImageResource(R.drawable.icon_password_visible)
                view!!.findViewById<EditText>(R.id.ed_password).inputType = EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
                // The cursor is placed back after the text once the input type changes, for
                // example at 6 for a 6-character entry.
                view!!.findViewById<EditText>(R.id.ed_password).setSelection(view!!.findViewById<EditText>(R.id.ed_password).text.length)
            } else {
                view!!.findViewById<ImageView>(R.id.toggle_password_visible).setImageResource(R.drawable.icon_password_invisible)
                view!!.findViewById<EditText>(R.id.ed_password).inputType = EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
                view!!.findViewById<EditText>(R.id.ed_password).setSelection(view!!.findViewById<EditText>(R.id.ed_password).text.length)
            }
        }
    }

    override fun initVM(): LoginFindPasswordViewModel {
        return getSharedViewModel()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_login_find_password_2

    override fun initData() {

    }

    override fun startObserve() {

    }


}
