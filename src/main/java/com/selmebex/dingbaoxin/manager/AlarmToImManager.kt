/*
 * Drives the handling of one alarm from an IM chat screen. It loads the alarm's details, posts the
 * step actions (accept, arrive, finish handling, confirm), turns the alarm into a work order or a
 * drill, and loads the list of ongoing drills. initCoroutineScope must run before alarmId is set
 * or any action is called, because every request launches in mUiScope. Each request starts on
 * Dispatchers.Main, runs the repository call on Dispatchers.IO through async/await, then reports
 * through emitAlarmDetailUiState. emitAlarmDetailUiState posts one AlarmToIMUiModel event to
 * uiState and keeps currentUserAlarmStatus in step with the step that succeeded.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.event.xj.YAYLInfoSelectedItem
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLListItemInfo
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds per-alarm state (alarmId, the last loaded info, two status codes and the drill list), so
 * one instance serves one alarm at a time.
 */
class AlarmToImManager(private val alarmHandleRepository: AlarmHandleRepository,private val mYAYLRepository: YAYLRepository) {

    /**
     * Reading this before initCoroutineScope throws UninitializedPropertyAccessException, so any
     * action or a non-empty alarmId set before then fails.
     */
    private lateinit var mUiScope: CoroutineScope

    val uiState = OneOffLiveData<AlarmToIMUiModel>()
    /**
     * One emission fills only the fields for its own outcome and leaves the rest null or false, so
     * observers find the event's kind by the non-null success field or by showError.
     */
    data class AlarmToIMUiModel(
        val successAccepted: Int?, //接警 成功
        val successArrived: Int?, //到达现场 成功
        val successConduct: Int?, //处置阶段 成功
        val successConfirm: Int?, //确认已签收 成功
        val successAlarmToWorkOrder: String?, //转工单 成功
        val successGetYAYLInfo: Boolean?, //获取攻防演练列表 成功
        val successAlarmToYAYL: String?, // 攻防演练 成功


        val showLoading: Boolean, //加载
        val showError: String?, //错误

        val showEnd: Boolean,
        val isRefresh: Boolean
    )

    /**
     * Empty values are dropped. A non-empty id, even the same one again, first posts a neutral
     * state and then fetches details for it.
     */
    var alarmId: String = ""
        set(value) {
            if (value.isEmpty()) return
            field = value
            emitAlarmDetailUiState()
            getAlarmInfo()
        }

    /**
     * A response whose alarmId differs from the current alarmId is dropped, so the old info and
     * statuses stay. Otherwise it copies the statuses and registers the id with
     * EventLocationManager before storing the info.
     */
    var mAlarmToImInfo: AlarmToImInfo = AlarmToImInfo()
        set(value) {
            if (alarmId != value.alarmId) return

            alarmStatus = value.status
            currentUserAlarmStatus = value.statusToUser
            EventLocationManager.addEventId(alarmId)

            field = value
        }

    //当前报警状态
    @get:JvmName("alarmStatus")
    var alarmStatus = 1
    /**
     * The JvmName renames keep the property getters from clashing on the JVM with the explicit
     * getAlarmStatus and getCurrentUserAlarmStatus functions below.
     */
    @get:JvmName("currentUserAlarmStatus")
    var currentUserAlarmStatus = 1
    /**
     * Java callers get the same value from alarmStatus() and getAlarmStatus().
     */
    fun getAlarmStatus() = alarmStatus
    fun getCurrentUserAlarmStatus() = currentUserAlarmStatus

    /**
     * Must be called before anything else that touches the network.
     */
    fun initCoroutineScope(uiScope: CoroutineScope) {
        mUiScope = uiScope
        alarmId = ""
    }

    /**
     * 返回 true 可接警
     */
    fun checkCanAcceptAlarm() = mAlarmToImInfo.canAcceptAlarm

    /**
     * Until details load, this checks the default AlarmToImInfo rather than the alarm's real
     * supervisors.
     */
    fun currentUserIsSupervisor() = mAlarmToImInfo.supervisor.contains(YmyUserManager.user.userId)


    /**
     * With every argument left at its default, this posts a neutral state with no loading, no
     * error and no success. The step codes are written to currentUserAlarmStatus before the event
     * goes out, so observers reading the getter see the new step. For example, successArrived = 3
     * makes currentUserAlarmStatus 3. successConfirm is not copied into it.
     */
    private fun emitAlarmDetailUiState(
        successAccepted: Int? = null, //接警 成功
        successArrived: Int? = null, //到达现场 成功
        successConduct: Int? = null, //处置阶段 成功
        successConfirm: Int? = null, //确认已签收 成功
        successAlarmToWorkOrder: String? = null, //转工单 成功
        successAlarmToYAYL: String? = null, //攻防演练 成功
        successGetYAYLInfo: Boolean? = null, //获取攻防演练列表 成功

        showLoading: Boolean = false,
        showError: String? = null,

        showEnd: Boolean = false,
        isRefresh: Boolean = false
    ) {

        if (successAccepted != null) {
            currentUserAlarmStatus = successAccepted
        }

        if (successArrived != null) {
            currentUserAlarmStatus = successArrived
        }

        if (successConduct != null) {
            currentUserAlarmStatus = successConduct
        }

        val uiModel = AlarmToIMUiModel(
            successAccepted,
            successArrived,
            successConduct,
            successConfirm,
            successAlarmToWorkOrder,
            successGetYAYLInfo,
            successAlarmToYAYL,

            showLoading,
            showError,

            showEnd,
            isRefresh
        )

        // Every caller here runs on Dispatchers.Main except the alarmId setter, which runs on
        // whatever thread sets the id.
        uiState.value = OneTimeEvent(uiModel)
    }

    //region 获取报警详情
    private fun getAlarmInfo() {
        doGetAlarmInfo()
    }

    /**
     * Unlike the step actions, this fetch posts no loading state first.
     */
    private fun doGetAlarmInfo() = mUiScope.launch(Dispatchers.Main) {
        // The call runs on IO while the coroutine waits on Main, so the results below are handled
        // on the main thread.
        val result = async(Dispatchers.IO) { alarmHandleRepository.getAlarmInfo(alarmId) }

        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // This may be discarded by the setter if alarmId changed meanwhile. The IM title
                // below is only set when the response matches the current alarmId.
                val info = resultData.data ?: return@launch
                mAlarmToImInfo = info
                if (info.alarmId != alarmId) return@launch

                // Sets the IM title from the fresh response's status and level under the fixed key
                // "EVENT_BJ", passing an empty string and 0L for the last two arguments.
                ImHelper.setTitleData("EVENT_BJ",alarmId,info.status,info.level,"",0L)
            }
            is HttpResult.Error -> {
                var msg = ""
                // The message comes from DBXHttpError.mErrorMessage, else from a non-empty
                // exception message, else it is empty. For example, a plain IOException("timeout")
                // gives "timeout".
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                // The toast always shows this fixed text. The extracted msg goes only into the UI
                // state.
                ToastUtils.showImageToast(
                    appContext,
                    "获取报警信息异常，请退出重试",
                    false
                )

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 接警
    fun acceptAlarm() {
        getAcceptAlarm()
    }

    private fun getAcceptAlarm() = mUiScope.launch(Dispatchers.Main) {
        // The loading event goes out first; the result event that follows carries showLoading =
        // false by default.
        emitAlarmDetailUiState(showLoading = true)

        val result = async(Dispatchers.IO) { alarmHandleRepository.receivingAlarm(alarmId) }
        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // 2 is sent as the accepted step code and also becomes currentUserAlarmStatus.
                emitAlarmDetailUiState(successAccepted = 2)
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 已到达
    fun acceptAlarmArrived() {
        getAcceptAlarmArrived()
    }

    private fun getAcceptAlarmArrived() = mUiScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)

        val result = async(Dispatchers.IO) { alarmHandleRepository.acceptAlarmArrived(alarmId) }
        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // 3 marks arrival on site and becomes currentUserAlarmStatus.
                emitAlarmDetailUiState(successArrived = 3)
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 完成处置
    fun conductAlarm(reason: Int) {
        doConductAlarm(reason)
    }

    private fun doConductAlarm(reason: Int) = mUiScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)

        // reason is forwarded unchanged to the handling request.
        val result = async(Dispatchers.IO) { alarmHandleRepository.handleAlarm(alarmId, reason) }
        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // 4 marks the finished handling step and becomes currentUserAlarmStatus.
                emitAlarmDetailUiState(successConduct = 4)
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 确认已签收
    fun confirmAlarm(stats: Int) {
        // The value named stats here is forwarded as the confirm status.
        doConfirmAlarm(stats)
    }

    private fun doConfirmAlarm(status: Int) = mUiScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)

        val result = async(Dispatchers.IO) { alarmHandleRepository.confirmAlarm(alarmId, status) }
        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // 5 is reported only as successConfirm. It does not change currentUserAlarmStatus.
                emitAlarmDetailUiState(successConfirm = 5)
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 报警转工单
    /**
     * [title]工单标题
     * [level]报警等级
     * [reason]报警原因
     */
    fun alarmToWorkOrder(title: String = "", level: Int = 0, reason: String = "") {
        // Combines the current alarmId and ImHelper's group id with the device and text of the
        // last loaded info. The remark joins title and address with one space, so "Smoke" and
        // "Room 3" give "Smoke Room 3". Before details load, the default AlarmToImInfo fields are
        // used.
        getAlarmToWorkOrder(
            eventId = alarmId,
            groupId = ImHelper.groupId,
            level = level,
            reason = reason,
            title = title,
            deviceId = mAlarmToImInfo.deviceId,
            remark = "${mAlarmToImInfo.title} ${mAlarmToImInfo.address}"
        )
    }

    private fun getAlarmToWorkOrder(
        eventId: String = "",
        groupId: String = "",
        level: Int = 0,
        reason: String = "",
        title: String = "",
        deviceId: String = "",
        remark: String = ""
    ) = mUiScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)

        val result = async(Dispatchers.IO) {
            alarmHandleRepository.alarmToWorkOrder(
                eventId,
                groupId,
                level,
                reason,
                title,
                deviceId,
                remark
            )
        }

        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // The empty string is the success marker, so observers must test for non-null, not
                // non-empty.
                emitAlarmDetailUiState(successAlarmToWorkOrder = "")
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    //region 获取进行中攻防演练信息

    @get:JvmName("yaylListSelected")
    val mYAYLListSelected = mutableListOf<YAYLInfoSelectedItem>()
    /**
     * Returns the list itself, so callers see later clears and additions.
     */
    fun getMYAYLListSelected() = mYAYLListSelected

    fun getYAYLListInfo() {
        // Clearing before the fetch keeps old entries out of the new result. The list stays empty
        // until the response arrives.
        mYAYLListSelected.clear()
        getYAYLList()
    }

    private fun getYAYLList() = mUiScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)
        val result = async(Dispatchers.IO) { mYAYLRepository.getYAYLList() }

        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // If the JSON parse fails, list is null, nothing is added, and the result is
                // reported like an empty list.
                val list: MutableList<YAYLListItemInfo>? = try { GsonUtils.mGson.fromJson<MutableList<YAYLListItemInfo>>(
                    resultData.data,
                    object : TypeToken<MutableList<YAYLListItemInfo>>() {}.type
                ) } catch (e: Exception) { null }
                list?.forEach {
                    mYAYLListSelected.add(YAYLInfoSelectedItem(it.id, it.title, it.startTime))
                }

                // false covers both "no ongoing drills" and an unparseable response.
                if (mYAYLListSelected.isEmpty()) {
                    emitAlarmDetailUiState(
                        successGetYAYLInfo = false
                    )
                } else {
                    emitAlarmDetailUiState(
                        successGetYAYLInfo = true
                    )
                }

            }
            is HttpResult.Error -> {
                var msg: String? = ""
                if (resultData.exception is DBXHttpError) {
                    msg = (resultData.exception as DBXHttpError).mErrorMessage
                } else {
                    if (StringUtils.isNotEmpty(resultData.exception.message)) {
                        msg = resultData.exception.message
                    }
                }
                // A failed request also reports only successGetYAYLInfo = false, with no
                // showError.
                emitAlarmDetailUiState(
                    successGetYAYLInfo = false
                )
            }
        }

    }
    //endregion

    //region 转攻防演练
    fun startYAYL(drillId: String) {
        // Unlike alarmToWorkOrder, the event id and group id here come from the loaded info, not
        // from alarmId or ImHelper.
        getStartYAYL(
            drillId = drillId,
            eventId = mAlarmToImInfo.alarmId,
            groupId = mAlarmToImInfo.groupId,
            level = mAlarmToImInfo.level
        )
    }

    private fun getStartYAYL(
        drillId: String = "",
        eventId: String = "",
        groupId: String = "",
        level: Int = 0
    ) = mUiScope.launch(Dispatchers.Main) {

        emitAlarmDetailUiState(showLoading = true)

        val result = async(Dispatchers.IO) {
            mYAYLRepository.alarmToYAYL(
                drillId, eventId, groupId, level
            )
        }

        when (val resultData = result.await()) {
            is HttpResult.Success -> {
                // As with the work order, an empty string signals success.
                emitAlarmDetailUiState(successAlarmToYAYL = "")
            }
            is HttpResult.Error -> {
                var msg = ""
                msg = if (resultData.exception is DBXHttpError) {
                    (resultData.exception as DBXHttpError).mErrorMessage
                } else if (StringUtils.isNotEmpty(resultData.exception.message)) {
                    resultData.exception.message ?: ""
                } else {
                    ""
                }

                emitAlarmDetailUiState(showError = msg)
            }
        }
    }
    //endregion

    fun isInOneHour(createTime: Long): Boolean {
        return true
    }

}
