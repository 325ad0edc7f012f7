package com.selmebex.dingbaoxin.ui.fragments.msg

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dbx.IMConversationManager
import com.dbx.helper.ImHelper
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout

/**
 * 消息页：IM 会话列表（带未读数），顶部可切换公司（用户有多个公司时显示红点）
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
        // 会话列表：标题和未读数，点击进入聊天
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        IMConversationManager.getConversationList().forEach { conv ->
            list.addView(TextView(requireContext()).apply {
                text = if (conv.unread > 0) "${conv.title} (${conv.unread})" else conv.title
                setOnClickListener {
                    if (conv.isGroup) ImHelper.startGroupConversation(conv.target, conv.title, null)
                    else ImHelper.startC2CConversation(conv.target)
                }
            })
        }
        findView<ConversationLayout>(R.id.conversation_layout)?.apply { removeAllViews(); addView(list) }
    }
}
