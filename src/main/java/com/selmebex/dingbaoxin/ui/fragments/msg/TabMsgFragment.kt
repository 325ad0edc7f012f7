/*
 * Drives the message tab: a row of function entries for the user's current company and a list of
 * IM conversations. initView binds the layout, attaches both adapters, inflates the conversation
 * list into its container and registers dataListener with IMConversationManager, which holds a
 * single listener slot. onDestroyView clears that slot only if it still points here. onRefresh
 * rereads the company count, the cached function data and the conversation list. Later function
 * data changes arrive through dataListener and pass through the same showFunctions filter.
 */
package com.selmebex.dingbaoxin.ui.fragments.msg

import android.text.format.DateFormat
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dbx.IMConversationManager
import com.dbx.helper.ImHelper
import com.dbx.module.CompanyFunctionData
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.bean.FunctionInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.databinding.ConversationAdapterBinding
import com.tencent.qcloud.tim.uikit.databinding.ConversationLayoutBinding
import com.tencent.qcloud.tim.uikit.databinding.FragmentTabMsgNewBinding
import com.tencent.qcloud.tim.uikit.databinding.ItemFunctionBinding

/**
 * 消息页：标题、切换公司（用户有多个公司时显示红点）、当前公司的功能入口（点击打开功能页面）、
 * IM 会话列表（名称、最后一条消息、时间、未读数，没有会话时显示提示）
 */
class TabMsgFragment : BaseFragment(), Refresher {

    private var noneData: TextView? = null

    /** 功能入口：点击打开功能的页面 */
    private val functionAdapter = object : BaseQuickAdapter<FunctionInfo, BaseViewHolder>(R.layout.item_function) {
        override fun convert(holder: BaseViewHolder, item: FunctionInfo) {
            ItemFunctionBinding.bind(holder.itemView).tvTitle.text = item.name
        }
    }.apply {
        // mDBXSendReq is nullable, so a click does nothing while it is unset.
        setOnItemClickListener { _, _, position -> ImHelper.mDBXSendReq?.goToWebActivity(data[position].url) }
    }

    /** 会话：点击进入聊天 */
    private val conversationAdapter = object : BaseQuickAdapter<IMCloud.Conversation, BaseViewHolder>(R.layout.conversation_adapter) {
        override fun convert(holder: BaseViewHolder, item: IMCloud.Conversation) {
            ConversationAdapterBinding.bind(holder.itemView).apply {
                conversationTitle.text = item.title
                // The preview uses the last message in the conversation's list; an empty list
                // gives blank text.
                conversationLastMsg.text = item.messages.lastOrNull()?.body?.summary() ?: ""
                // A lastTime of 0 or below leaves the time blank instead of formatting the epoch.
                conversationTime.text = if (item.lastTime > 0) DateFormat.format("MM-dd HH:mm", item.lastTime) else ""
                conversationUnread.isVisible = item.unread > 0
                // The count is capped: 150 shows "99+" and 7 shows "7"; the badge is hidden at 0.
                conversationUnread.text = if (item.unread > 99) "99+" else item.unread.toString()
            }
        }
    }.apply {
        setOnItemClickListener { _, _, position ->
            val conv = data[position]
            // Groups open by target and title, single chats by target alone.
            if (conv.isGroup) ImHelper.startGroupConversation(conv.target, conv.title, null)
            else ImHelper.startC2CConversation(conv.target)
        }
    }

    private val dataListener = object : IMConversationManager.DataListener {
        override fun onCompanyDataChanged(list: List<CompanyFunctionData>) = showFunctions(list)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tab_msg_new

    override fun initView() {
        val binding = FragmentTabMsgNewBinding.bind(requireView())
        binding.conversationTitle.setTitle("消息", ITitleBarLayout.POSITION.MIDDLE)
        binding.btnSwitchCompany.setOnClickListener {
            LoginAndLogoutManager.switchCompany(requireActivity())
        }
        binding.rvFunction.adapter = functionAdapter
        // attachToRoot true puts the inflated list straight into conversationLayout; noneData is
        // kept for the empty-state toggle in onRefresh.
        ConversationLayoutBinding.inflate(layoutInflater, binding.conversationLayout, true).let {
            it.conversationList.layoutManager = LinearLayoutManager(requireContext())
            it.conversationList.adapter = conversationAdapter
            noneData = it.noneData
        }
        // Assignment replaces whatever listener was set before, so the most recently created view
        // receives the updates.
        IMConversationManager.dataListener = dataListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check avoids clearing a listener that another instance registered after
        // this one.
        if (IMConversationManager.dataListener === dataListener) IMConversationManager.dataListener = null
    }

    override fun initData() {
        onRefresh()
    }

    override fun onRefresh() {
        // If the dot view is not found, the whole refresh is skipped, including functions and
        // conversations.
        val dot = findView<TextView>(R.id.tv_switch_company_dot) ?: return
        // The red dot shows only when the user belongs to more than one company.
        dot.isVisible = YmyUserManager.user.companies.size > 1
        showFunctions(IMConversationManager.companyFunctionData)
        val conversations = IMConversationManager.getConversationList()
        conversationAdapter.setList(conversations)
        // noneData stays null until initView has inflated the conversation layout; until then the
        // empty hint is left alone.
        noneData?.isVisible = conversations.isEmpty()
    }

    /** 当前公司的功能入口 */
    private fun showFunctions(list: List<CompanyFunctionData>) {
        val companyId = YmyUserManager.user.companyId.toString()
        // companyId is turned into a string to compare with CompanyFunctionData.companyId; when no
        // entry matches, the adapter is given null.
        functionAdapter.setList(list.firstOrNull { it.companyId == companyId }?.functions)
    }
}
