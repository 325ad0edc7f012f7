/*
 * Routes notifications from web pages to native handling. sendActionEvent matches the event name,
 * which is a JSNotificationAction constant plus "_Notification", against the cases handled here;
 * these open screens, show toasts, track location or answer through JSCallBack.sendResult. Each
 * case yields true when it consumed the event, and false passes the event on; with a non-null
 * param, any exception thrown while handling also passes it on. Passed-on events listed in
 * actionsNeedBridgeToDo open AliJSBridgeActivity, and all others are posted as a JSLiveModel on
 * LiveEventBus. Real-time location is shared state: only the JSCallBack stored by the latest start
 * request receives updates.
 */
package com.selmebex.dingbaoxin.web.custom

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dbx.helper.ImHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.user.DBXPermission
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.event.history.activity.HistoryDetailActivity
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmV2DialogActivity
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.eventv2.yhsb.activity.YHSBCameraActivity
import com.selmebex.dingbaoxin.manager.IMManager
import com.selmebex.dingbaoxin.manager.LocationHelper
import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.repository.IMRepository
import com.selmebex.dingbaoxin.web.custom.ui.AliJSBridgeActivity
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity
import java.net.URLDecoder

/**
 * 接收和处理JS的action，未在此处理的交给桥接页面或通过 LiveEventBus 分发
 */
object JSActionManager {
    const val TAG = "JSActionManager"

    /**
     * Target for real-time location pushes. Each start request replaces it and a stop clears it,
     * so only one page receives updates at a time.
     */
    private var locationContext: JSCallBack? = null
    /**
     * A single listener instance, so the same object can be passed to both startLocation and
     * removeLocation. Each fix is sent as dbxRealTimeLoc to the current callback and is dropped if
     * there is none.
     */
    private val mjsLocationListener = object : LocationHelper.LocationListener {
        override fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float) {
            locationContext?.sendResult(
                JSNotificationAction.jsdbxRealTimeLoc,
                JSON.toJSON(LocationJSInfo(x, y, floorId, distance, direction))
            )
        }
    }
    /**
     * Event names that need a native page. None of them has a case in sendActionEvent, so they
     * always take the bridge path instead of going to LiveEventBus.
     */
    private val actionsNeedBridgeToDo = listOf(
        "choseImgNew_Notification",
        "choseImg_Notification",
        "upload_Notification",
        "choseFile_Notification",
        "choseUser_Notification",
        "takePhoto_Notification",
        "takeRecord_Notification",
    )

    /**
     * Entry point for each JS notification, and param decides the branch: most cases read fields
     * from it, while one-shot location and fetchUserInfo need none. Nothing is returned, so
     * results reach JS only through jsCallBack.sendResult or later through the bridge page.
     */
    fun sendActionEvent(action: String?, eventName: String = "", param: JSONObject? = null, context: Context?, jsCallBack: JSCallBack) {
        if (param != null) {
            // A missing or mistyped field in any case below throws into the outer catch, which
            // marks the event as unhandled so it is forwarded.
            val doDeal = try {
                when (eventName) {
                    "${JSNotificationAction.jspopTo}_Notification" -> {
                        // The tag is stored only when a context exists, but the event counts as
                        // handled either way.
                        if (context != null) {
                            val tag = param.getString("data")
                            jsCallBack.setPopToTag(tag)
                        }
                        true
                    }
                    "${JSNotificationAction.jsShowToast}_Notification" -> {
                        showToast(context, param.getString("data"))
                    }
                    "${JSNotificationAction.jsstartGetRealTimeLoc}_Notification" -> {
                        val start = param.getBoolean("start")
                        // Start registers this callback as the location target. Stop detaches the
                        // shared listener only if a target had been set, and then clears it.
                        if (start) {
                            //注册jsLocation
                            locationContext = jsCallBack
                            LocationHelper.startLocation(mjsLocationListener)
                        } else {
                            //取消jsLocation监听
                            locationContext?.let {
                                LocationHelper.removeLocation(mjsLocationListener)
                            }
                            locationContext = null
                        }
                        true
                    }
                    "${JSNotificationAction.jsneedRefreshOnResume}_Notification" -> {
                        jsCallBack.setNeedRefreshOnResume()
                        true
                    }
                    "${JSNotificationAction.jstoDetailFromImHistory}_Notification" -> {
                        // The inner catch logs the failure (URL-decoded message, or the raw
                        // message if decoding fails) and still reports the event as handled,
                        // unlike most other cases.
                        try {
                            param.getJSONObject("data").let {
                                val event_id = it.getString("event_id")
                                val event_type = it.getString("event_type")
                                val device_id = it.getString("device_id")
                                val groupId = it.getString("groupId")
                                if (context != null) {
                                    HistoryDetailActivity.invoke(context, event_type, event_id, device_id, groupId)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.t(TAG).e(runCatching { URLDecoder.decode(e.message ?: "", "UTF-8") }.getOrDefault(e.message ?: ""), "")
                        }
                        true
                    }
                    "${JSNotificationAction.jsSignature}_Notification" -> {
                        val data = param.getJSONObject("data")
                        val id = data.getString("id")
                        val status = data.getInteger("status")
                        val groupId = data.getString("groupId")
                        // The serialized data, together with status and id, is stored under
                        // groupId, so a later signature for the same group replaces the earlier
                        // one.
                        SJPXTestHelper.map[groupId] = SJPXTest(GsonUtils.mGson.toJson(data), status, id)
                        true
                    }
                    "${JSNotificationAction.jsdbxGotoPreview}_Notification" -> {
                        context?.let {
                            val type_id = param.getInteger("id")
                            LearnTikTokMainActivity.invokeTestLearn(it, type_id, "test_type_relearn")
                        }
                        true
                    }
                    "${JSNotificationAction.jsalarmHandle}_Notification" -> {
                        if (context != null) {
                            val doAlarm = param.getJSONObject("data")
                            doAlarmAction(context, doAlarm)
                        }
                        true
                    }
                    "${JSNotificationAction.jsForwardMessage}_Notification" -> {
                        // The whole param object, not just its data field, is handed on as a JSON
                        // string.
                        val mapString = param.toJSONString()
                        forwardMessage(context, mapString)
                        true
                    }
                    "${JSNotificationAction.jscheckPermission}_Notification" -> {
                        val permission = param.getString("name")
                        // checkDBXPermission decides the handled flag. A non-numeric permission
                        // code throws into the outer catch, and the event is then forwarded.
                        checkDBXPermission(jsCallBack, permission)
                    }
                    "${JSNotificationAction.jsdbxGotoTrain}_Notification" -> {
                        invokeToLearn(context, param.getString("type"))
                    }
                    "${JSNotificationAction.jsDangerReport}_Notification" -> {
                        context?.let {
                            YHSBCameraActivity.invoke(it)
                        }
                        true
                    }
                    "${JSNotificationAction.jsAutolockScreen}_Notification" -> {
                        // Consumed without any action, which keeps the event off LiveEventBus.
                        true
                    }
                    "${JSNotificationAction.jsshowGallery}_Notification" -> {
                        ImHelper.gotoMaxView(param.getString("data"))
                        true
                    }
                    "${JSNotificationAction.jsdbxGotoGroup}_Notification" -> {
                        val groupId = param.getString("groupId")
                        val groupMembersIds = param.getString("groupMembersIds")
                        // An empty groupId shows a toast and leaves sendActionEvent at once, so
                        // this event is neither counted as handled nor forwarded.
                        if (StringUtils.isEmpty(groupId)) {
                            ToastUtils.showToast(appContext, "对不起，您没有权限处理")
                            return
                        }
                        // Joining reports back through the listener, so the fallback below may run
                        // after this case has already returned true.
                        ImHelper.startGroupConversation(groupId, "", object : ImHelper.JoinGroupListener {
                            override fun onResult(result: Boolean) {
                                if (!result) {
                                    // 未能进入群聊时，以最后一个非空成员作为邀请人申请入群
                                    if (StringUtils.isNotEmpty(groupMembersIds)) {
                                        var inviterId = ""
                                        // Example: "a,,b," splits into a, empty, b and empty, so
                                        // inviterId ends as b. A list made only of commas leaves
                                        // it empty.
                                        val members = groupMembersIds.split(",")
                                        if (members.isNotEmpty()) {
                                            members.forEach { member ->
                                                if (member.isNotEmpty()) {
                                                    inviterId = member
                                                }
                                            }
                                        }
                                        // A new IMManager is built for each fallback, with its
                                        // repository using the Java base URL.
                                        val imManager = IMManager(IMRepository(DBXRetrofitClient.getService(UserServiceClient::class.java,
                                            AppBaseServiceClient.DBX_JAVA_BASE_URL)))
                                        imManager.joinIMGroup(groupId, inviterId)
                                    } else {
                                        ToastUtils.showToast(appContext, "加入聊天群异常，没有邀请人信息")
                                    }
                                }
                            }
                        })
                        true
                    }
                    else -> {
                        false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // Bridge-page events need a context and are dropped without one. All other unhandled
            // events go to LiveEventBus with param as a JSON string.
            if (!doDeal) {
                // 未在此处理的事件：需要原生页面的交给桥接页面，其余通过 LiveEventBus 分发
                if (!actionsNeedBridgeToDo.contains(eventName)) {
                    LiveEventBus.get(JSLiveModel::class.java).post(
                        JSLiveModel(action, eventName, param.toJSONString()))
                } else {
                    try {
                        val data = param.getString("data")
                        context?.let {
                            startBridgeActivity(context, eventName, data, param.toJSONString(), jsCallBack)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Without param, only one-shot location and user info are handled here. This when is
            // not wrapped in try, so exceptions reach the caller.
            val doDeal = when (eventName) {
                "${JSNotificationAction.jslocation}_Notification" -> {
                    // A fresh listener is made per request, so the single result goes back to this
                    // callback as locationCallBack, whatever the real-time target is.
                    LocationHelper.getOneShotLocation(object : LocationHelper.LocationListener {
                        override fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float) {
                            jsCallBack.sendResult(JSNotificationAction.jsLocationCallBack, JSON.toJSON(LocationJSInfo(x, y, floorId, distance, direction)))
                        }
                    })
                    true
                }
                "${JSNotificationAction.jsFetchUserInfo}_Notification" -> {
                    setUserInfo(jsCallBack)
                }
                else -> {
                    false
                }
            }
            if (!doDeal) {
                if (!actionsNeedBridgeToDo.contains(eventName)) {
                    LiveEventBus.get(JSLiveModel::class.java).post(
                        JSLiveModel(action, eventName, GsonUtils.mGson.toJson(param)))
                } else {
                    context?.let {
                        // Bridge events without param open the page with empty data and no JSON.
                        startBridgeActivity(context, eventName, "", null, jsCallBack)
                    }
                }
            }
        }
    }

    /**
     * The alarm is parsed into AlarmListItemInfo before type is checked, so a missing alarm throws
     * even for types that do nothing. control opens AlarmV2DialogActivity with 4 and error with 2,
     * while plan or any other type does nothing.
     */
    private fun doAlarmAction(context: Context, jsonObject: JSONObject?) {
        jsonObject?.let {
            val type = jsonObject.getString("type")
            val alarm = jsonObject.getJSONObject("alarm").toJSONString()
            val info = GsonUtils.mGson.fromJson<AlarmListItemInfo>(alarm,
                object : TypeToken<AlarmListItemInfo>() {}.type)
            when (type) {
                "plan" -> {

                }
                "control" -> {
                    AlarmV2DialogActivity.invokeAction(context, 4, info)
                }
                "error" -> {
                    AlarmV2DialogActivity.invokeAction(context, 2, info)

                }
                else -> {}
            }
        }
    }

    private fun forwardMessage(context: Context?, data: String) {
        ImHelper.forwardMessage(context, data)
    }

    /**
     * Always reports handled, even when no context is given and nothing opens.
     */
    private fun invokeToLearn(context: Context?, type: String?): Boolean {
        context?.let {
            LearnTikTokMainActivity.invoke(context, type)
        }
        return true
    }

    /**
     * The log text is URL-decoded, and the raw text is used when decoding throws. A null context
     * ends the call before the launch.
     */
    private fun startBridgeActivity(context: Context?, eventName: String, data: String, jsonData: String?, jsCallBack: JSCallBack) {
        Logger.t(TAG).d(runCatching { URLDecoder.decode("startBridgeActivity eventName:$eventName data:$data", "UTF-8") }
            .getOrDefault("startBridgeActivity eventName:$eventName data:$data"))
        AliJSBridgeActivity.invokeNew(context ?: return, jsCallBack, eventName, data, jsonData)
    }

    /**
     * Expects param as JSON such as {"content":"Saved","success":1}. A success of 1 passes true to
     * showImageToast and any other value passes false. Invalid JSON throws into the caller's
     * catch, so the event is then forwarded.
     */
    private fun showToast(context: Context?, param: String): Boolean {
        param?.let {
            val jsParams = Gson().fromJson(param, JSParams::class.java)
            ToastUtils.showImageToast(context, jsParams.content, jsParams.success == 1)
        }
        return true
    }

    /**
     * Puts the current user and its token into one map and round-trips it through fastjson, so JS
     * receives a JSONObject under fetchUserInfo.
     */
    private fun setUserInfo(jsCallBack: JSCallBack): Boolean {
        val userInfo = mapOf<String, Any?>("userInfo" to YmyUserManager.user, "token" to YmyUserManager.user.token)
        jsCallBack.sendResult(JSNotificationAction.jsFetchUserInfo, JSON.parseObject(JSON.toJSONString(userInfo)))
        return true
    }

    /**
     * Answers checkPermission with a map from each comma-separated code to its DBXPermission
     * result. For example, "3,8" gives {"3":true,"8":false} when only 3 is granted, and duplicate
     * codes collapse to one key. An empty string returns handled without sending any result.
     */
    private fun checkDBXPermission(jsCallBack: JSCallBack, permission: String): Boolean {
        if (!StringUtils.isNotEmpty(permission)) {
            return true
        }
        val perms = permission.split(",")
        val mPermissionMap = mutableMapOf<String, Boolean>()
        if (perms.isNotEmpty()) {
            perms.forEach { perm ->
                mPermissionMap[perm] = DBXPermission.checkHasDBXPermission(perm.toInt())
            }
        }
        jsCallBack.sendResult(
            JSNotificationAction.jscheckPermission,
            JSON.parseObject(JSON.toJSONString(mPermissionMap))
        )
        return true
    }
}
