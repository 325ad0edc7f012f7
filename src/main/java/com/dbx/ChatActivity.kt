/*
 * Shows one IM conversation, picked by the id extra, as a column: title, event status panel,
 * message list, a horizontal button bar and a text input. It registers itself in ImHelper as
 * chatView and currentConversationId on create and on resume. ImHelper can then call refresh on
 * any conversation change and close when an event ends. On destroy it unregisters, but only if it
 * is still the registered view. refresh rebuilds the panel, every message row and every button
 * from ImHelper's shared state. Clicks go to the host through ImHelper.mDBXSendReq and do nothing
 * when no host is set.
 */
package com.dbx

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dbx.helper.ImHelper
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.FunctionConst
import com.tencent.qcloud.tim.uikit.databinding.ChatAlarmNoticeLayoutBinding
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload

/**
 * 聊天界面：标题、事件群的状态栏、消息列表、功能栏（网页入口和事件操作）和输入框。
 * 事件操作经 [ImHelper.DBXSendReq] 交给宿主。
 */
class ChatActivity : Activity(), ImHelper.ChatView {

    companion object {
        /**
         * ImHelper.openChat passes the conversation id under this key.
         */
        const val EXTRA_CONVERSATION = "conversation_id"

        /** 事件群的网页入口（每类都有详情）：按钮文字 to urlAction（DBXSendReq.goToEventWebActivity） */
        private val eventPages = mapOf(
            "EVENT_BJ" to listOf("时间线" to "alarm_timeline", "轨迹" to "event_moveline", "设备历史" to "alarm_history", "转演练" to "alarm_yanLian"),
            "EVENT_YAYL" to listOf("轨迹" to "event_moveline"),
            "EVENT_SJPX" to listOf("考核" to "alarm_sjpx_test"),
        )

        /** 标题栏的状态文字，按各类事件的状态值 */
        private fun statusText(type: String, status: Int): String = when (type) {
            "EVENT_BJ" -> listOf("待接警", "已接警", "已到位", "已处理", "已关闭", "已转演练").getOrNull(status - 1)
            "EVENT_GD" -> listOf("未派单", "未处理", "未办结", "已办结").getOrNull(status - 1)
            "EVENT_YAYL" -> if (status == 0) "未开启" else if (status < 3) "进行中" else "已结束"
            else -> null
        } ?: ""
    }

    /**
     * The activity looks for this among existing conversations first, then asks for it by target,
     * so it is set whenever the activity stays open.
     */
    private lateinit var conversation: IMCloud.Conversation
    private lateinit var titleView: TextView
    private lateinit var notice: ChatAlarmNoticeLayoutBinding
    private lateinit var messageList: LinearLayout
    private lateinit var functionBar: LinearLayout
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_CONVERSATION) ?: ""
        // An id such as group_EVENT_BJ_42 that is not listed yet gives target EVENT_BJ_42 (the
        // text after the first underscore) and a group conversation. If IMCloud returns none, the
        // activity finishes before any view is built.
        conversation = IMCloud.conversations().firstOrNull { it.id == id }
            ?: IMCloud.conversation(id.substringAfter('_'), id.startsWith("group_")) ?: return finish()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(this).apply { textSize = 18f }
        notice = ChatAlarmNoticeLayoutBinding.inflate(layoutInflater)
        messageList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        functionBar = LinearLayout(this)
        input = EditText(this)
        val send = Button(this).apply { text = "发送"; setOnClickListener { sendText() } }
        val inputBar = LinearLayout(this).apply {
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        root.addView(titleView)
        root.addView(notice.root)
        // Only the message list takes the spare height (height 0, weight 1), so the button bar and
        // input stay at the bottom.
        root.addView(ScrollView(this).apply { addView(messageList) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(HorizontalScrollView(this).apply { addView(functionBar) })
        root.addView(inputBar)
        setContentView(root)
        // The activity registers before the first refresh so ImHelper callbacks during startup
        // reach this screen.
        ImHelper.chatView = this
        ImHelper.currentConversationId = conversation.id
        refresh()
    }

    private fun sendText() {
        val text = input.text.toString()
        // Only the empty string is skipped; whitespace is sent as typed.
        if (text.isEmpty()) return
        // The input is cleared only when send reports success, so failed text stays for another
        // try.
        if (IMCloud.send(conversation.target, conversation.isGroup, MessageUpload(textContent = MessageUpload.TextContent(text)))) {
            input.setText("")
        }
    }

    override fun refresh() {
        val req = ImHelper.mDBXSendReq
        titleView.text = conversation.title
        val title = ImHelper.titleData
        // The status panel shows only for a group once ImHelper holds title data.
        // startGroupConversation clears that data, so the panel hides until setTitleData runs
        // again.
        notice.root.visibility = if (conversation.isGroup && title != null) View.VISIBLE else View.GONE
        title?.let { showTitle(it) }
        // Rows are rebuilt from scratch on each refresh rather than updated.
        messageList.removeAllViews()
        conversation.messages.forEach { msg ->
            messageList.addView(TextView(this).apply { text = "${msg.senderName}: ${msg.body.summary()}" })
        }
        functionBar.removeAllViews()
        fun action(name: String, onClick: () -> Unit) =
            functionBar.addView(Button(this).apply { text = name; setOnClickListener { onClick() } })
        // Buttons come in a fixed order: the host's function buttons, then scan, then the event
        // buttons.
        ImHelper.functionBtnList.forEach { btn -> action(btn.text) { req?.goToWebActivity(btn.url) } }
        // 培训频道扫培训码
        if (conversation.target.startsWith(FunctionConst.TRAIN)) action("扫码") { req?.startScanning() }
        // Event buttons show only when this group is the one ImHelper last opened, since eventId
        // and event_type describe that group.
        if (conversation.isGroup && conversation.target == ImHelper.groupId) {
            val group = IMCloud.getGroup(conversation.target)
            val type = ImHelper.event_type
            if (type.startsWith("EVENT_")) {
                // For EVENT_BJ this gives 处理, 详情, 时间线, 轨迹, 设备历史 and 转演练. A type missing from
                // eventPages gets only 处理 and 详情.
                action("处理") { req?.sendHandleEventAction(ImHelper.eventId) }
                (listOf("详情" to "event_desc") + eventPages[type].orEmpty())
                    .forEach { (name, urlAction) -> action(name) { req?.goToEventWebActivity(urlAction, ImHelper.eventId) } }
            }
            // 演练的总负责人可以结束演练
            if (type == "EVENT_YAYL" && req?.isUserRoleManager() == true) action("演练完成") { req.finishYAYL(ImHelper.eventId) }
            // These three buttons show for the current group whatever its type.
            action("转工单") { req?.eventToWorkOrder(ImHelper.eventId) }
            action("交接") { req?.showHandover(conversation.messages.map { it.body }) }
            // The group's member ids go with chat type 2. The picked people come back through
            // ImHelper.onPersonPicked.
            action("加人") { req?.goGetPerson(2, ArrayList(group?.members.orEmpty())) }
        }
    }

    /** 状态、等级（文字）、时间和进行中的计时 */
    private fun showTitle(title: ImHelper.TitleData) {
        // statusText reads a 1-based list, so EVENT_BJ status 2 shows the second label, and 0 or a
        // value past the list shows nothing. For EVENT_YAYL, 0 means not started, below 3 means in
        // progress, and anything else means ended.
        notice.tvEventStatus.text = statusText(title.type, title.status)
        // Levels above 0 show as N级, so 3 gives 3级; 0 or less shows nothing.
        notice.tvEventLevel.text = if (title.level > 0) "${title.level}级" else ""
        notice.tvLlTime.text = title.timeText
        notice.chronometer.visibility = if (title.startTimeMs > 0) View.VISIBLE else View.GONE
        // The base is moved back by the wall-clock time since start, so a start 90 seconds ago
        // shows 01:30 and keeps counting.
        notice.chronometer.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - title.startTimeMs)
        if (title.startTimeMs > 0) notice.chronometer.start() else notice.chronometer.stop()
    }

    override fun close() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Re-registers on return, because a chat screen opened in the meantime would have taken
        // over these fields. It also marks the conversation read.
        ImHelper.chatView = this
        ImHelper.currentConversationId = conversation.id
        IMCloud.markRead(conversation.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks identity first, so destroying an older chat screen does not clear a newer one
        // that is already registered.
        if (ImHelper.chatView === this) {
            ImHelper.chatView = null
            ImHelper.currentConversationId = ""
        }
    }
}
