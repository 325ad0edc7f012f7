package com.dbx

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dbx.helper.ImHelper
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload

/**
 * 聊天界面：标题、事件群的状态栏、消息列表、功能栏（网页入口和事件操作）和输入框。
 * 事件操作经 [ImHelper.DBXSendReq] 交给宿主。
 */
class ChatActivity : Activity(), ImHelper.ChatView {

    companion object {
        const val EXTRA_CONVERSATION = "conversation_id"
    }

    private lateinit var conversation: IMCloud.Conversation
    private lateinit var titleView: TextView
    private lateinit var noticeView: TextView
    private lateinit var messageList: LinearLayout
    private lateinit var functionBar: LinearLayout
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_CONVERSATION) ?: ""
        conversation = IMCloud.conversations().firstOrNull { it.id == id }
            ?: IMCloud.conversation(id.substringAfter('_'), id.startsWith("group_")) ?: return finish()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(this).apply { textSize = 18f }
        noticeView = TextView(this)
        messageList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        functionBar = LinearLayout(this)
        input = EditText(this)
        val send = Button(this).apply { text = "发送"; setOnClickListener { sendText() } }
        val inputBar = LinearLayout(this).apply {
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        root.addView(titleView)
        root.addView(noticeView)
        root.addView(ScrollView(this).apply { addView(messageList) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(functionBar)
        root.addView(inputBar)
        setContentView(root)
        ImHelper.chatView = this
        ImHelper.currentConversationId = conversation.id
        refresh()
    }

    private fun sendText() {
        val text = input.text.toString()
        if (text.isEmpty()) return
        if (IMCloud.send(conversation.target, conversation.isGroup, MessageUpload(textContent = MessageUpload.TextContent(text)))) {
            input.setText("")
        }
    }

    override fun refresh() {
        val req = ImHelper.mDBXSendReq
        titleView.text = conversation.title
        val title = ImHelper.titleData
        noticeView.visibility = if (conversation.isGroup && title != null) View.VISIBLE else View.GONE
        title?.let { noticeView.text = "状态 ${it.status}  等级 ${it.level}  ${it.timeText}" }
        messageList.removeAllViews()
        conversation.messages.forEach { msg ->
            messageList.addView(TextView(this).apply { text = "${msg.senderName}: ${msg.body.summary()}" })
        }
        functionBar.removeAllViews()
        ImHelper.functionBtnList.forEach { btn ->
            functionBar.addView(Button(this).apply { text = btn.text; setOnClickListener { req?.goToWebActivity(btn.url) } })
        }
        if (conversation.isGroup && conversation.target == ImHelper.groupId) {
            val group = IMCloud.getGroup(conversation.target)
            fun action(name: String, onClick: () -> Unit) =
                functionBar.addView(Button(this).apply { text = name; setOnClickListener { onClick() } })
            action("处理") { req?.sendHandleEventAction(ImHelper.eventId) }
            action("转工单") { req?.eventToWorkOrder(ImHelper.eventId) }
            action("交接") { req?.showHandover(conversation.messages.map { it.body }) }
            action("加人") { req?.goGetPerson(2, ArrayList(group?.members.orEmpty())) }
        }
    }

    override fun close() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        ImHelper.currentConversationId = conversation.id
        IMCloud.markRead(conversation.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ImHelper.chatView === this) {
            ImHelper.chatView = null
            ImHelper.currentConversationId = ""
        }
    }
}
