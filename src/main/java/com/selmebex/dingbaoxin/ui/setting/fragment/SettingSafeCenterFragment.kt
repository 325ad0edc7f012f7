/*
 * A settings screen whose rows open the change-password and change-phone screens through
 * navigation actions, plus a back button. Unlike the notification screen, back goes through the
 * activity's onBackPressed rather than popping the nav controller directly.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil

class SettingSafeCenterFragment: BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting_safe_center
    }

    override fun initView() {
        initTitleBar()
        requireView().findViewById<LinearLayout>(R.id.safe_center_change_password)
            .setOnClickListener {
                // The fast double click check stops a quick second tap from firing this navigate
                // action again.
                if(!AopClickUtil.isViewFastDoubleClick(it, 1000)){
                    Navigation.findNavController(it).navigate(R.id.action_settingSafeCenterFragment_to_changePasswordFragment)
                }
            }
        requireView().findViewById<LinearLayout>(R.id.safe_center_change_phone)
            .setOnClickListener {
                if(!AopClickUtil.isViewFastDoubleClick(it, 1000)){
                    Navigation.findNavController(it).navigate(R.id.action_settingSafeCenterFragment_to_changePhoneFragment)
                }
            }
    }

    /**
     * Nothing is loaded here; the screen only wires static rows.
     */
    override fun initData() {

    }

    // 初始化顶部标题栏（返回按钮和标题）
    private fun initTitleBar() {
        // 返回按钮点击事件监听
        requireView().findViewById<ImageView>(R.id.btn_back)
            .setOnClickListener {
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                    // activity is null-checked, so a tap after the fragment detaches does nothing.
                    activity?.onBackPressed()
                }
            }
        // 设置顶部栏标题文本为“安全中心”
        requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = "安全中心"
    }
}
