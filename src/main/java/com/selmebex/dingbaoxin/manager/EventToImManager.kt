/*
 * Bridges alarm, inspection, night-patrol inspection and handover events into an IM chat screen by
 * holding per-event ids and fetched info, launching request tasks on the screen's coroutine scope,
 * and publishing results as one-off UI models. initCoroutineScope must run first, since every
 * request launches on mUiScope. Setting an event id emits a UI state and starts the info fetch,
 * and assigning the fetched info object starts the follow-up item fetch. Work-order and handover
 * calls read the stored ids, and localMsgToHandoverMsg turns uploaded chat messages into handover
 * message beans.
 */
package com.selmebex.dingbaoxin.manager

import android.text.TextUtils
import com.dbx.helper.ImHelper
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import com.selmebex.core.gson.GsonUtils
import com.selmebex.dingbaoxin.event.xj.XJDeviceSelectedItem
import com.selmebex.dingbaoxin.event.xj.YHPCSelectedItem
import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean
import com.selmebex.dingbaoxin.net.bean.ImageData
import com.selmebex.dingbaoxin.net.bean.MsgObjBean
import com.selmebex.dingbaoxin.net.bean.MsgObjCustom
import com.selmebex.dingbaoxin.net.bean.MsgObjImage
import com.selmebex.dingbaoxin.net.bean.MsgObjText
import com.selmebex.dingbaoxin.net.bean.MsgObjVideo
import com.selmebex.dingbaoxin.net.bean.MsgObjVoice
import com.selmebex.dingbaoxin.net.bean.VoiceData
import com.selmebex.dingbaoxin.net.ok3.reponse.SJPXInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.XJDeviceItemInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.XJToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.YHPCToImInfo
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * <pre>
 *     class       : 事件的IM管理类
 * </pre>
 */
class EventToImManager(val repository: EventRepository) {
    /**
     * lateinit: any request launched before initCoroutineScope throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUiScope: CoroutineScope
    /**
     * Also clears the inspection, night-patrol and training ids, so a reused manager starts with
     * no event from the previous screen.
     */
    fun initCoroutineScope(uiScope: CoroutineScope) {
        mUiScope = uiScope
        mXJId = ""
        mYHPCId = ""
        sjpxId = ""
    }

    // ========================================================================== 告警事件数据部分
    var sjpxId: String = ""     // 随机培训事件Id

    /**
     * 随机培训相关信息
     */
    var sjpxInfo: SJPXInfo? = null
    /**
     * The id is stored before the fetch starts, so the task and any reader see the new id.
     */
    fun setSJPXIdAndGetInfo(eventId: String) {
        sjpxId = eventId
        getSJPXInfo(eventId)
    }

    /**
     * 获取随机培训数据
     */
    private fun getSJPXInfo(eventId: String) {
        mUiScope.launch(Dispatchers.Main) {
            // The task gets the manager and the event id; it runs inside this launched coroutine's
            // scope.
            SjpxInfoTask(this@EventToImManager, eventId).run(this)
        }
    }


    /**
     * Only the two success fields lack defaults, so every construction must pass them, even as
     * null.
     */
    data class EventToImUiModel(
        val successEventToWorkOrder: String?,
        val successCreateHandover: String?,
        val showLoading: Boolean = false,
        val showError: String? = null,
        val showEnd: Boolean = false,
        val isRefresh: Boolean = false,
    )

    val uiState: OneOffLiveData<EventToImUiModel> = OneOffLiveData()

    // ========================================================================== 巡检部分
    var mXJId = ""
    /**
     * Assigning fetched info copies its xjId into mXJId and starts the device-item fetch; both
     * happen before the backing field is stored.
     */
    var mXJInfo = XJToImInfo()
        set(value) {
            mXJId = value.xjId
            getInspectionItemListInfo()
            field = value
        }

    /**
     * An empty id returns at once, keeping the previous id and emitting nothing.
     */
    fun setXJIdAndGetXJInfo(eventId: String) {
        if (eventId.isEmpty()) return
        /**
         * 1、将巡检id赋值
         * 2、加载界面
         * 3、请求数据
         */
        mXJId = eventId
        // Called with no arguments, so the emitted model has both success fields null and every
        // flag at its default.
        emitAlarmDetailUiState()
        getXJInfo()
    }

    /**
     * 是否是重要区域巡检
     */
    fun isEssentialAreaXJ() = TextUtils.equals(mXJInfo.essential, "1")

    /**
     * Uses the already stored mXJId, so setXJIdAndGetXJInfo assigns it first.
     */
    private fun getXJInfo() = mUiScope.launch(Dispatchers.Main) {
        XjInfoTask(this@EventToImManager).run(this)
    }

    // 巡检相关信息
    var mXJDeviceItemListInfo: MutableList<XJDeviceItemInfo> = mutableListOf()

    /**
     * Started from the mXJInfo setter, not called directly.
     */
    private fun getInspectionItemListInfo() = mUiScope.launch(Dispatchers.Main) {
        InspectionItemListInfoTask(this@EventToImManager).run(this)
    }

    // 巡检的选择的问题设备项
    var mXJDeviceSelectedInfoList: MutableList<XJDeviceSelectedItem> = mutableListOf()
    /**
     * Argument mapping: itemsId becomes deviceId and itemsDesc becomes remark, with the group id
     * taken from ImHelper. For example, xJToWorkOrder("d1", "broken", "T", 2, "r") sends
     * eventId=mXJId, level 2, reason "r", title "T", deviceId "d1" and remark "broken".
     */
    fun xJToWorkOrder(itemsId: String, itemsDesc: String, title: String, level: Int, reason: String) {
        getXJToWorkOrder(mXJId, level, reason, title, ImHelper.groupId, itemsId, itemsDesc)
    }

    /**
     * 巡检事件转工单
     * @param deviceId    巡检发生问题的设备Id       必传
     * @param groupId     IM组Id                 必传
     * @param title       工单标题                必传
     * @param level       工单状态                必传
     * @param reason      工单原因                必传
     * @param remark      工单备注                不传空
     * @param eventId     巡检事件id             必传
     */
    private fun getXJToWorkOrder(
        eventId: String, level: Int, reason: String, title: String,
        groupId: String = "", deviceId: String = "", remark: String = ""
    ) = mUiScope.launch(Dispatchers.Main) {
        // Arguments are passed in the task's own order, which differs from this method's parameter
        // order.
        XjToWorkOrderTask(this@EventToImManager, eventId, level, reason, title, groupId, deviceId, remark).run(this)
    }

    // ========================================================================== 夜巡盘查部分
    var mYHPCId: String = ""
    /**
     * Assigning fetched info stores its Id and starts the project-selection fetch only while
     * hasGetYHPCTask is false.
     */
    var mYHPCInfo = YHPCToImInfo()
        set(value) {
            mYHPCId = value.Id
            // 只请求一次 mYHPCItemSelectedInfo
            if (!hasGetYHPCTask) getAllYHPCProjectInfo()
            field = value
        }

    /**
     * Clearing hasGetYHPCTask before the fetch lets the next assignment of mYHPCInfo start the
     * project-selection fetch again for this event.
     */
    fun setYHPCIdAndGetYHPCInfo(eventId: String) {
        if (eventId.isEmpty()) return
        /**
         * 1、将夜巡盘查id赋值
         * 2、加载界面
         * 3、请求数据
         */
        hasGetYHPCTask = false
        mYHPCId = eventId
        emitAlarmDetailUiState()
        getYHPCInfo()
    }

    private fun getYHPCInfo() = mUiScope.launch(Dispatchers.Main) {
        // Resolves to the overload that takes the launched coroutine's scope, not to this method.
        getYHPCInfo(this)
    }


    // 是否已获取过夜巡项目的选择状态
    internal var hasGetYHPCTask = false

    var mYHPCItemSelectedInfo: MutableList<YHPCSelectedItem> = mutableListOf()

    /**
     * 获取某一个夜巡点位，所有夜巡项目的选择状态
     */
    private fun getAllYHPCProjectInfo() = mUiScope.launch(Dispatchers.Main) {
        // Same pattern: hands the coroutine scope to the scope-taking overload.
        getAllYHPCProjectInfo(this)
    }


    // 夜巡盘查转工单
    fun yhpcToWorkOrder(taskIds: String, devicesDesc: String, title: String, level: Int, reason: String) {
        // devicesDesc is sent as remark and taskIds as taskIds; the event id is the stored
        // mYHPCId.
        getYHPCToWorkOrder(mYHPCId, level, reason, title, devicesDesc, taskIds)
    }

    /**
     * 夜巡盘查转工单
     * @param title       工单标题                必传
     * @param level       工单状态                必传
     * @param reason      工单原因                必传
     * @param remark      工单备注                不传空
     * @param eventId     事件id               必传
     * @param taskIds     任务id                不传空
     */
    private fun getYHPCToWorkOrder(
        eventId: String, level: Int, reason: String, title: String, remark: String = "", taskIds: String = ""
    ) = mUiScope.launch(Dispatchers.Main) {
        getYHPCToWorkOrder(this, eventId, level, reason, title, remark, taskIds)
    }


    // 创建新工单
    fun createWorkOrder(title: String, level: Int, reason: String) {
        // Uses no stored event id, unlike the two conversion paths.
        getCreateWorkOrder(level, reason, title)
    }

    private fun getCreateWorkOrder(level: Int, reason: String, title: String) = mUiScope.launch(Dispatchers.Main) {
        getCreateWorkOrder(this, level, reason, title)
    }


    /**
     * 更新页面ui状态
     */
    internal fun emitAlarmDetailUiState(
        successEventToWorkOrder: String? = null, successCreateHandover: String? = null,
        showLoading: Boolean = false, showError: String? = null, showEnd: Boolean = false,
        isRefresh: Boolean = false,
    ) {
        // Each call wraps a fresh model in OneTimeEvent and replaces the previous value, so fields
        // not passed return to their defaults.
        uiState.value = OneTimeEvent(
            EventToImUiModel(
                successEventToWorkOrder, successCreateHandover, showLoading, showError, showEnd, isRefresh
            )
        )
    }

    // ========================================================================== 交接班部分
    var mHandoverId = ""

    /**
     * The list is created on first access by the given initializer.
     */
    val handoverMsgList: MutableList<HandOverMsgBean> by lazy(EventToImManagerHandoverMsgList)

    // 创建新交接班
    fun createHandover(groupId: String, title: String, handoverMsgData: List<HandOverMsgBean>) {
        // The handover id and list are not touched here; only setHandoverData resets them.
        getCreateHandover(groupId, title, handoverMsgData)
    }

    private fun getCreateHandover(groupId: String, title: String, handoverMsgData: List<HandOverMsgBean>) =
        mUiScope.launch(Dispatchers.Main) {
            getCreateHandover(this, groupId, title, handoverMsgData)
        }

    // 通过交接班，设置交接内容
    fun setHandoverData(handoverId: String, data: List<MessageUpload>) {
        // Clearing and resetting the id before the launch keeps old entries and the old id out of
        // the new handover.
        handoverMsgList.clear()
        mHandoverId = ""
        mUiScope.launch(Dispatchers.Main) {
            // toMutableList gives the task its own copy, so later changes to the caller's list do
            // not reach it.
            setHandoverData(this, data.toMutableList(), handoverId)
        }
    }

    // 将本地消息转换为交接班消息
    internal fun localMsgToHandoverMsg(msg: MessageUpload): HandOverMsgBean {
        // Each branch serializes its payload to a JSON string, parses that back into a JSON
        // object, and pairs it with an element type name.
        val bean = when (msg.msgType) {
            "TEXT" -> {
                val msgObjText = GsonUtils.mGson.toJson(MsgObjText(msg.textContent.text))
                MsgObjBean(GsonUtils.string2JsonObject(msgObjText), "TIMTextElem")
            }
            "IMAGE" -> {
                val imageContent = msg.imageContent
                val list = mutableListOf<ImageData>()
                with(imageContent) {
                    // Two entries: the full image with type 1 and the thumbnail sizes and url with
                    // type 3.
                    list.add(ImageData(1, height, width, url))
                    list.add(ImageData(3, thumbHeight, thumbWidth, thumbUrl))
                }
                val msgObjImage = GsonUtils.mGson.toJson(MsgObjImage(list))
                MsgObjBean(GsonUtils.string2JsonObject(msgObjImage), "TIMImageElem")
            }
            "VIDEO" -> {
                val videoContent = msg.videoContent
                val msgObjVideo = with(videoContent) {
                    GsonUtils.mGson.toJson(MsgObjVideo(height, snapshotPath, width, duration, url))
                }
                MsgObjBean(GsonUtils.string2JsonObject(msgObjVideo), "TIMVideoFileElem")
            }
            "VOICE" -> {
                val voiceContent = msg.voiceContent
                val data = with(voiceContent) { VoiceData(duration, url, discernResult) }
                val msgObjVoice = GsonUtils.mGson.toJson(MsgObjVoice(data))
                // Voice is tagged TIMCustomElem, the same tag as the CUSTOM branch; the bean type
                // only separates them.
                MsgObjBean(GsonUtils.string2JsonObject(msgObjVoice), "TIMCustomElem")
            }
            "CUSTOM" -> {
                val customContent = msg.customContent
                // The custom data string is parsed first, so it is nested as an object rather than
                // a quoted string.
                val dataObject = with(customContent) { GsonUtils.string2JsonObject(data) }
                val msgObjCustom = GsonUtils.mGson.toJson(MsgObjCustom(dataObject))
                MsgObjBean(GsonUtils.string2JsonObject(msgObjCustom), "TIMCustomElem")
            }
            else -> MsgObjBean()
        }
        // Each message becomes one handover bean with a single element, keeping the sender and
        // timestamp; the first argument is always 0.
        return HandOverMsgBean(0, msg.fromAccount, arrayListOf(bean), msg.msgTimeStamp)
    }

}
