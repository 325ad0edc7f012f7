package com.selmebex.dingbaoxin.ui.fragments.msg

import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.tencent.qcloud.tim.uikit.R

/**
 * 消息页：IM 会话列表，顶部可切换公司（用户有多个公司时显示红点）
 */
class TabMsgFragment : BaseFragment(), Refresher {

    override fun getLayoutResId(): Int = R.layout.fragment_tab_msg_new

    override fun initView() {
        requireView().findViewById<FrameLayout>(R.id.btn_switch_company).setOnClickListener {
            LoginAndLogoutManager.switchCompany(requireActivity())
        }
    }

    override fun initData() {
        onRefresh()
    }

    override fun onRefresh() {
        val dot = findView<TextView>(R.id.tv_switch_company_dot) ?: return
        dot.isVisible = YmyUserManager.user.companies.size > 1
    }
}
