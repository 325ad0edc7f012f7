/*
 * Ties the IM SDK to the host app. After login, new messages become alarm callbacks, read marks or
 * notifications, and conversation changes update the unread count, the message tab and the open
 * ChatActivity. It keeps the state of the last opened group (ids, title data, function buttons),
 * which the host fills through setTitleData and refreshBottomFunctionBar and ChatActivity reads in
 * refresh. Callbacks reach the host only after setDBXSendReq; each call is null-checked, so
 * earlier events are dropped. Chats and the media viewer start from the application context in a
 * new task.
 */
package com.dbx.helper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dbx.ChatActivity
import com.dbx.MaxViewActivity
import com.dbx.module.MaxBean
import com.google.gson.JsonParser
import com.selmebex.core.Ktx
import com.selmebex.core.user.UserInfo
import com.selmebex.core.utils.ToastUtils
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.FunctionConst
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.FunctionBtnData
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload

/**
 * 应用的IM入口：登录登出、打开单聊/群聊、事件群的标题栏和功能栏、通知和未读数。
 * 宿主（MainActivity）通过 [DBXSendReq] 接收IM里发生的事。
 */
object ImHelper {

    /** IM 回调给宿主的事件 */
    interface DBXSendReq {
        fun getUserInfo(): UserInfo
        fun goToWebActivity(url: String)
        fun goToEventWebActivity(urlAction: String, params: String)
        fun getEventInfo(eventId: String)
        fun eventToWorkOrder(eventId: String)
        fun sendHandleEventAction(eventId: String)
        fun goGetPerson(chatType: Int, oldMemberIds: ArrayList<String>?)
        fun showAlarmDialog(type: String, data: Any)
        fun logoutStatus(status: Int)
        fun loginStatus(status: Int)
        fun refreshMsgTabFragment()
        fun getUnreadNum(unReadNum: Int)
        fun showHandover(data: List<MessageUpload>)
        fun isUserRoleManager(): Boolean
        fun finishYAYL(eventId: String?)
        fun showNotification(title: String, content: String, avator: String?, sendId: String?, msgId: Int, type: Int)
        fun getBottomFunctionBarData(chatId: String)
        fun getCompanyFunctionData()
        fun refreshEventInfo(type: String?)
        fun startScanning()
        fun switchCompany()
    }

    interface JoinGroupListener {
        fun onResult(result: Boolean)
    }

    interface YAYLGroupListener {
        fun checkHasYAYlGroup(hasYayl: Boolean, groupId: String)
    }

    /** 事件群标题栏的数据 */
    data class TitleData(val type: String, val eventId: String, val status: Int, val level: Int, val timeText: String, val startTimeMs: Long)

    /** 正在显示的聊天界面 */
    interface ChatView {
        fun refresh()
        fun close()
    }

    /**
     * Changed only through setDBXSendReq; a later call replaces the earlier host.
     */
    var mDBXSendReq: DBXSendReq? = null
        private set

    // 当前打开的群：群id、事件id（最后一个"_"之后）、类型（之前的部分）和所属企业
    var groupId = ""
    var eventId = ""
    var event_type = ""
    var mCompanyId = ""

    /**
     * Set by setTitleData, and cleared whenever a group is opened or the event chat is closed.
     */
    var titleData: TitleData? = null
        private set
    /**
     * ChatActivity.refresh reads this same instance, so updates replace its contents, never the
     * reference.
     */
    val functionBtnList = ArrayList<FunctionBtnData>()
    /** 正在显示的会话id */
    var currentConversationId = ""
    /**
     * Only one chat screen is tracked: the last ChatActivity to create or resume.
     */
    var chatView: ChatView? = null

    // 关闭了通知的群类型
    private val mutedTypes = mutableSetOf<String>()

    /**
     * The listener is added on each login and removed on logout, so IM callbacks stop after
     * logout.
     */
    private val cloudListener = object : IMCloud.Listener {
        override fun onNewMessage(msg: IMCloud.Message) {
            // eventCome runs before the read and mute checks, so alarm dialogs still show for the
            // open chat and for muted groups.
            eventCome(msg.body)
            // A message in the open chat is marked read at once and never notified.
            if (msg.conversationId == currentConversationId) {
                IMCloud.markRead(msg.conversationId)
                return
            }
            // No notification is shown when the conversation is not in IMCloud's list.
            val conv = IMCloud.conversations().firstOrNull { it.id == msg.conversationId } ?: return
            // Mutes match by prefix, so muting EVENT_BJ silences every group whose target starts
            // with it. One-to-one chats are never muted.
            if (conv.isGroup && mutedTypes.any { conv.target.startsWith(it) }) return
            // The last argument is 2 for a group and 1 for a one-to-one chat, and the conversation
            // target goes in as the sender id.
            mDBXSendReq?.showNotification(
                conv.title, msg.body.summary(), conv.faceUrl, conv.target, msg.id, if (conv.isGroup) 2 else 1
            )
        }

        override fun onConversationChanged() {
            // Every change pushes the total unread count, refreshes the host's message tab and
            // redraws the open chat.
            mDBXSendReq?.getUnreadNum(IMCloud.totalUnread())
            mDBXSendReq?.refreshMsgTabFragment()
            chatView?.refresh()
        }

        override fun onKickedOffline() {
            // Being kicked offline reaches the host as logout status 1002.
            mDBXSendReq?.logoutStatus(1002)
        }
    }

    /**
     * 自定义消息 {"type": 类型, "data": 事件}：新报警（EVENT_BJ）、新告警（FUNC_ALARM）、演练报警（EVENT_YAYL）交给宿主弹窗；
     * 功能频道（FUNC_）的消息还让宿主刷新这类事件
     */
    private fun eventCome(body: MessageUpload) {
        // Messages that are not custom are ignored. So is any payload that is not a JSON object or
        // lacks a primitive type, and parse errors are swallowed.
        if (body.msgType != "CUSTOM") return
        val json = runCatching { JsonParser.parseString(body.customContent.data).asJsonObject }.getOrNull() ?: return
        val type = json.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        if (type.startsWith(FunctionConst.FUNC)) mDBXSendReq?.refreshEventInfo(type)
        // Any message with a data member, whatever its type, reaches showAlarmDialog as JSON text.
        // For example, type EVENT_BJ with data {"id":1} passes EVENT_BJ and the text {"id":1}.
        json.get("data")?.let { mDBXSendReq?.showAlarmDialog(type, it.toString()) }
    }

    fun setDBXSendReq(req: DBXSendReq) {
        mDBXSendReq = req
    }

    /** 登录IM，结果由 [DBXSendReq.loginStatus] 回调：1 成功，其他为错误码 */
    fun login(userId: String) {
        // The listener is in place before login starts, so it is already registered when login
        // succeeds.
        IMCloud.addListener(cloudListener)
        IMCloud.login(userId) { code, _ ->
            mDBXSendReq?.loginStatus(if (code == 0) 1 else code)
            if (code == 0) {
                // Only after a successful login does the host get the unread count and a request
                // to load company functions.
                mDBXSendReq?.getUnreadNum(IMCloud.totalUnread())
                mDBXSendReq?.getCompanyFunctionData()
            }
        }
    }

    fun logOut() {
        // Event-group state is cleared and the open chat closed before leaving IM, so no screen
        // keeps showing the old account's chat.
        closeCurrentEventChat()
        chatView?.close()
        IMCloud.removeListener(cloudListener)
        IMCloud.logout()
        currentConversationId = ""
    }

    fun startC2CConversation(userId: String) {
        // Nothing opens when IMCloud returns no conversation.
        val conv = IMCloud.conversation(userId, false) ?: return
        openChat(conv)
    }

    fun startC2CContact(info: GroupMemberInfo) {
        // The nickname falls back to the account when the member has no user name; a missing face
        // URL becomes an empty string.
        IMCloud.setNickName(info.account, info.userName ?: info.account)
        val conv = IMCloud.conversation(info.account, false, info.userName ?: "") ?: return
        conv.faceUrl = info.iconUrl ?: ""
        openChat(conv)
    }

    /**
     * 打开群聊。不在群里或群已不存在时 listener 得到 false。
     */
    fun startGroupConversation(groupId: String, title: String, listener: JoinGroupListener?) {
        val group = IMCloud.getGroup(groupId)
        // Reports false when the group is unknown or the logged-in user is not a member. The
        // previous group's state is left as it was.
        if (group == null || IMCloud.loginUser !in group.members) {
            listener?.onResult(false)
            return
        }
        this.groupId = groupId
        // For EVENT_BJ_1024, eventId is 1024 and event_type is EVENT_BJ. An id without an
        // underscore gives the whole id as eventId and an empty type.
        eventId = groupId.substringAfterLast("_")
        event_type = groupId.substringBeforeLast("_", "")
        mCompanyId = group.companyId
        // The previous group's title data and buttons are cleared so they do not show while the
        // host loads the new ones.
        titleData = null
        functionBtnList.clear()
        openChat(IMCloud.conversation(groupId, true, title) ?: return)
        // The listener hears true after the chat activity has been started.
        listener?.onResult(true)
        // Only event groups ask the host for event info, keyed by the text after the last
        // underscore.
        if (groupId.startsWith("EVENT_")) mDBXSendReq?.getEventInfo(eventId)
        // 功能频道（FUNC_<名称>_<功能id>）才有功能栏
        if (groupId.startsWith(FunctionConst.FUNC)) mDBXSendReq?.getBottomFunctionBarData(groupId)
    }

    private fun openChat(conv: IMCloud.Conversation) {
        // Set before the activity starts, so messages arriving in the meantime are marked read
        // instead of notified.
        currentConversationId = conv.id
        IMCloud.markRead(conv.id)
        val context = Ktx.app
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling activity.
        context.startActivity(
            Intent(context, ChatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ChatActivity.EXTRA_CONVERSATION, conv.id)
        )
    }

    /** 在演练（岩演）群里时给出群id */
    fun getHasYAYlGroup(listener: YAYLGroupListener) {
        // Takes the first joined group whose id starts with EVENT_YAYL and reports an empty id
        // when there is none. The listener is called synchronously.
        val group = IMCloud.joinedGroups().firstOrNull { it.id.startsWith("EVENT_YAYL") }
        listener.checkHasYAYlGroup(group != null, group?.id ?: "")
    }

    /** 打开或关闭某类群的消息通知 */
    fun changeGroupChatState(eventType: String, enabled: Boolean) {
        // A set holds each type once, so muting a type twice or unmuting an unmuted one changes
        // nothing.
        if (enabled) mutedTypes.remove(eventType) else mutedTypes.add(eventType)
    }

    /**
     * 查看大图/视频：data 为 JSON 对象（position 当前项，list 为 url 或 {url} 的数组）或这样的数组，全部在大图页中显示，从当前项开始
     */
    fun gotoMaxView(data: String?) {
        // Null or empty input does nothing, as does an object without a list or an empty list.
        if (data.isNullOrEmpty()) return
        val json = JsonParser.parseString(data)
        val list = if (json.isJsonArray) json.asJsonArray else json.asJsonObject.getAsJsonArray("list") ?: return
        if (list.size() == 0) return
        // A bare array always starts at the first item.
        val position = if (json.isJsonObject && json.asJsonObject.has("position")) json.asJsonObject.get("position").asInt else 0
        // Items get 1-based positions and the total. For {position:1, list:[a.jpg, {url:b.mp4}]}
        // they are (1,2,a.jpg) and (2,2,b.mp4), and the viewer opens on b.mp4. An object without
        // url gives an empty URL.
        val items = list.mapIndexedTo(ArrayList()) { i, item ->
            MaxBean.Data(i + 1, list.size(), if (item.isJsonObject) item.asJsonObject.get("url")?.asString ?: "" else item.asString)
        }
        val context = Ktx.app
        // The start index is clamped into the list, so position 5 with two items opens the last
        // one.
        context.startActivity(
            Intent(context, MaxViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MaxViewActivity.EXTRA_ITEMS, items).putExtra(MaxViewActivity.EXTRA_POSITION, position.coerceIn(0, list.size() - 1))
        )
    }

    /** 转发：选一个会话，把 data（JSON）作为自定义消息发过去 */
    fun forwardMessage(context: Context?, data: String) {
        context ?: return
        // The list is read once, so each index picked in the dialog maps to this snapshot.
        val conversations = IMCloud.conversations()
        if (conversations.isEmpty()) {
            ToastUtils.showToast(context, "没有可以转发的会话")
            return
        }
        AlertDialog.Builder(context)
            .setTitle("转发给")
            .setItems(conversations.map { it.title }.toTypedArray()) { _, which ->
                val conv = conversations[which]
                // data is sent unchanged as the custom payload, the same field that eventCome
                // parses when a message arrives.
                val msg = MessageUpload(msgType = "CUSTOM", customContent = MessageUpload.CustomContent(data))
                ToastUtils.showToast(context, if (IMCloud.send(conv.target, conv.isGroup, msg)) "已转发" else "转发失败")
            }
            .show()
    }

    /** 事件已关闭：关掉正在显示的事件群聊 */
    fun closeCurrentEventChat() {
        // Does nothing when no group is open.
        if (groupId.isEmpty()) return
        // Closes the chat only when it shows this group; a group conversation id is group_
        // followed by the group id.
        if (currentConversationId == "group_$groupId") chatView?.close()
        groupId = ""
        eventId = ""
        event_type = ""
        mCompanyId = ""
        titleData = null
        functionBtnList.clear()
    }

    fun refreshBottomFunctionBar(list: ArrayList<FunctionBtnData>) {
        // The list is filled in place, and the open chat then redraws its button bar.
        functionBtnList.clear()
        functionBtnList.addAll(list)
        chatView?.refresh()
    }

    /** 调用方（演练详情）随后才保存它的数据，所以在主线程的下一轮刷新 */
    fun refreshFunctionLayout() {
        Handler(Looper.getMainLooper()).post { chatView?.refresh() }
    }

    fun setTitleData(type: String, eventId: String, status: Int, level: Int, timeText: String, startTimeMs: Long) {
        // Replaces the title data as a whole and redraws the open chat's status panel.
        titleData = TitleData(type, eventId, status, level, timeText, startTimeMs)
        chatView?.refresh()
    }

    /**
     * 从通讯录选好的人（[DBXSendReq.goGetPerson] 的结果）：在群聊中加入群，否则与第一个人单聊
     */
    fun onPersonPicked(members: List<GroupMemberInfo>) {
        // An empty pick does nothing.
        if (members.isEmpty()) return
        // In a group chat, every picked person gets a nickname and is added to the group. In any
        // other chat, only the first person is used, to open a one-to-one chat.
        if (currentConversationId.startsWith("group_")) {
            val id = currentConversationId.removePrefix("group_")
            members.forEach { IMCloud.setNickName(it.account, it.userName ?: it.account); IMCloud.addGroupMember(id, it.account) }
            chatView?.refresh()
        } else {
            startC2CContact(members[0])
        }
    }
}
