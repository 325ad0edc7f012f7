// Stands in for the IM cloud (Tencent Cloud IM, its service and SDK, which can't be had here): accounts log in
// on this device, send one-to-one (C2C) and group messages, and keep conversations with unread counts, all in
// memory. Groups are made and filled by the server side (createGroup/addGroupMember); receive() and
// kickOffline() are what another device or the server would cause.
package com.tencent.imsdk

import android.os.Handler
import android.os.Looper
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload

object IMCloud {

    class Group(val id: String, var name: String, var companyId: String) {
        val members = linkedSetOf<String>()
    }

    class Message(val id: Int, val conversationId: String, val sender: String, val senderName: String, val body: MessageUpload)

    class Conversation(val id: String, val isGroup: Boolean, var title: String, var faceUrl: String = "") {
        val messages = mutableListOf<Message>()
        var unread = 0
        /** the account (C2C) or group id this conversation talks to */
        val target: String get() = id.substringAfter('_')
        val lastTime: Long get() = messages.lastOrNull()?.body?.msgTimeStamp ?: 0L
    }

    interface Listener {
        fun onNewMessage(msg: Message)
        fun onConversationChanged()
        fun onKickedOffline()
    }

    var loginUser: String? = null
        private set
    private val groups = linkedMapOf<String, Group>()
    private val inbox = hashMapOf<String, LinkedHashMap<String, Conversation>>()
    private val names = hashMapOf<String, String>()
    private val listeners = mutableListOf<Listener>()
    private var nextId = 1
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun addListener(l: Listener) { if (l !in listeners) listeners.add(l) }
    fun removeListener(l: Listener) { listeners.remove(l) }

    /** Logs in; the result (0 = ok, else an error code and text) comes later on the main thread. */
    fun login(userId: String, callback: (code: Int, desc: String) -> Unit) {
        main.post {
            if (userId.isBlank()) callback(6017, "invalid userId") else {
                loginUser = userId
                callback(0, "")
            }
        }
    }

    fun logout() { loginUser = null }

    fun setNickName(account: String, name: String) { names[account] = name }

    fun createGroup(id: String, name: String, companyId: String, members: Collection<String>): Group =
        groups.getOrPut(id) { Group(id, name, companyId) }.also { it.members.addAll(members) }

    fun addGroupMember(groupId: String, account: String): Boolean = groups[groupId]?.members?.add(account) != null

    fun dismissGroup(groupId: String) { groups.remove(groupId) }

    fun getGroup(groupId: String): Group? = groups[groupId]

    fun joinedGroups(): List<Group> = groups.values.filter { loginUser in it.members }

    private fun box(account: String) = inbox.getOrPut(account) { linkedMapOf() }

    /** The logged-in account's conversations, newest first. */
    fun conversations(): List<Conversation> =
        loginUser?.let { box(it).values.sortedByDescending { c -> c.lastTime } } ?: emptyList()

    /** Opens (or makes) the logged-in account's conversation with an account ("c2c_") or a group ("group_"). */
    fun conversation(target: String, isGroup: Boolean, title: String = ""): Conversation? {
        val me = loginUser ?: return null
        val id = (if (isGroup) "group_" else "c2c_") + target
        return box(me).getOrPut(id) { Conversation(id, isGroup, title.ifEmpty { groups[target]?.name ?: names[target] ?: target }) }
            .also { if (title.isNotEmpty()) it.title = title }
    }

    fun markRead(conversationId: String) {
        val c = loginUser?.let { box(it)[conversationId] } ?: return
        if (c.unread == 0) return
        c.unread = 0
        listeners.toList().forEach { it.onConversationChanged() }
    }

    fun totalUnread(): Int = conversations().sumOf { it.unread }

    /** Sends from the logged-in account. False when not logged in or not a member of the group. */
    fun send(target: String, isGroup: Boolean, body: MessageUpload): Boolean {
        val me = loginUser ?: return false
        return deliver(me, target, isGroup, body)
    }

    /** A message another account sends (to the logged-in account, or to a group). */
    fun receive(from: String, target: String, isGroup: Boolean, body: MessageUpload): Boolean = deliver(from, target, isGroup, body)

    private fun deliver(from: String, target: String, isGroup: Boolean, body: MessageUpload): Boolean {
        val group = if (isGroup) groups[target] ?: return false else null
        if (group != null && from !in group.members) return false
        body.fromAccount = from
        val recipients = group?.members?.toList() ?: listOf(from, target)
        val id = nextId++
        var mine: Message? = null
        for (account in recipients.distinct()) {
            val peer = if (isGroup) target else if (account == from) target else from
            val cid = (if (isGroup) "group_" else "c2c_") + peer
            val conv = box(account).getOrPut(cid) { Conversation(cid, isGroup, group?.name ?: names[peer] ?: peer) }
            val msg = Message(id, cid, from, names[from] ?: from, body)
            conv.messages.add(msg)
            if (account != from) conv.unread++
            if (account == loginUser && account != from) mine = msg
        }
        listeners.toList().forEach { l -> mine?.let { l.onNewMessage(it) }; l.onConversationChanged() }
        return true
    }

    /** The account logged in on another device: this one is signed out. */
    fun kickOffline() {
        if (loginUser == null) return
        loginUser = null
        listeners.toList().forEach { it.onKickedOffline() }
    }

    /** Forgets everything (a fresh cloud). */
    fun reset() {
        loginUser = null; groups.clear(); inbox.clear(); names.clear(); listeners.clear(); nextId = 1
    }
}
