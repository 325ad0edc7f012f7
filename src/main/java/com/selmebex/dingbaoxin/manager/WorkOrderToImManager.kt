/*
 * Drives one work order from a chat screen through loading its info, accepting, handling and
 * confirming it, with each step calling the repository and publishing the outcome to the UI. Each
 * action launches a coroutine on the injected UI scope, runs the request on the IO dispatcher, and
 * resumes on Main to update state. initCoroutineScope must be called before any action, and the
 * requests use whatever workOrderId is set at that moment. Successful accept and handle calls
 * store fixed codes in currentUserEventStatus, while a failed call turns its exception into an
 * error message in the published model.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.net.ok3.reponse.WorkOrderToImInfo
import com.selmebex.dingbaoxin.net.repository.WorkOrderRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WorkOrderToImManager (val repository: WorkOrderRepository){
    /**
     * This is lateinit, so any action called before initCoroutineScope throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUiScope: CoroutineScope

    /**
     * Every emission wraps a fresh model in OneTimeEvent.
     */
    val uiState = OneOffLiveData<WorkOrderToIMUiModel>() //跟UI绑定

    //页面传来的eventId
    var workOrderId: String = ""

    /**
     * Starts as a default instance, and only a successful info load replaces it.
     */
    private var mInfo = WorkOrderToImInfo() //全局保存工单相关信息

    //工单状态（只记载上一次成功call的结果，不作为真实状态使用）
    var eventStatus: Int = 1

    //个人工单角度的状态
    var currentUserEventStatus: Int = 1

    /**
     * Clears workOrderId, so a new id must be set after each scope is attached.
     */
    fun initCoroutineScope(uiScope: CoroutineScope)  {
        mUiScope = uiScope
        workOrderId = ""
    }

    /**
     * An empty id returns at once and leaves all state unchanged. Otherwise a model with only
     * defaults is emitted before the load starts.
     */
    fun setWorkOrderIdAndGetWOInfo(eventId:String){
        if (eventId.isEmpty()) return
        this.workOrderId = eventId
        emitAlarmDetailUiState()
        getWorkOrderInfo()
    }

    /**
     * This also overwrites workOrderId with the id the server returned.
     */
    private fun setMInfo(newInfo: WorkOrderToImInfo) {
        workOrderId = newInfo.workOrderId
        eventStatus = newInfo.status
        currentUserEventStatus = newInfo.statusToUser
        mInfo = newInfo
    }

    /**
     * Checks against the last loaded info, so the answer reflects the default info until a load
     * succeeds.
     */
    fun currentUserIsSupervisor(): Boolean {
        return mInfo.supervisor.contains(YmyUserManager.getUser().userId)
    }

    private fun getWorkOrderInfo(){
        doGetWorkOrderInfo()
    }

    /**
     * 获取工单信息，包括与我有关的
     */
    private fun doGetWorkOrderInfo() = mUiScope.launch(Dispatchers.Main) {
        // The request runs on IO and the rest resumes on Main, so setMInfo and the emissions
        // happen on the main thread.
        val result = async(Dispatchers.IO) {
            repository.getWorkOrderInfo(workOrderId)
        }.await()
        if (result is HttpResult.Success) {
            val resData = result.data
            setMInfo(resData)
            // Passes the loaded id, status and level, with an empty string and 0L as the last two
            // arguments.
            ImHelper.setTitleData("EVENT_GD", resData.workOrderId, resData.status, resData.level, "", 0L)

        } else if (result is HttpResult.Error) {
            // Takes DBXHttpError's own message, or else the exception message if it is non-empty,
            // or else an empty string.
            val errorMsg = if (result.exception is DBXHttpError) {
                (result.exception as DBXHttpError).mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
            }
            emitAlarmDetailUiState(
                showError = errorMsg
            )
        }
    }

    /**
     * 确认接受任务
     */
    fun acceptWorkOrder() {
        getAcceptWorkOder()
    }
    private fun getAcceptWorkOder() = mUiScope.launch(Dispatchers.Main) {
        val result = async(Dispatchers.IO) {
            repository.getReceiveWorkOrder(workOrderId)
        }.await()
        if (result is HttpResult.Success) {
            val resData = result.data
            // The fixed value 2 passes through emitAlarmDetailUiState, which also copies it into
            // currentUserEventStatus.
            emitAlarmDetailUiState(successAccepted = 2)
        } else if (result is HttpResult.Error) {
            val errorMsg = if (result.exception is DBXHttpError) {
                (result.exception as DBXHttpError).mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
            }
            emitAlarmDetailUiState(
                showError = errorMsg
            )
        }
    }



    /**
     * 开始处理任务
     */
    fun conductWorkOrder(riskType: Int){
        doConductWorkOrder(riskType)
    }
    /**
     * 处理工单
     */
    private fun doConductWorkOrder(riskType: Int) = mUiScope.launch(Dispatchers.Main) {
        val result = async(Dispatchers.IO) {
            // The risk type is sent as text, so 1 becomes "1".
            repository.getHandleWorkOrder(workOrderId,riskType.toString())
        }.await()
        if (result is HttpResult.Success) {
            val resData = result.data
            // The value 3 likewise becomes currentUserEventStatus.
            emitAlarmDetailUiState(successConduct = 3)
        } else if (result is HttpResult.Error) {
            val errorMsg = if (result.exception is DBXHttpError) {
                (result.exception as DBXHttpError).mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
            }
            emitAlarmDetailUiState(
                showError = errorMsg
            )
        }
    }


    //确认工单
    fun confirmWorkOrder(stats: Int){
        doConfirmWorkOrder(stats)
    }

    private fun doConfirmWorkOrder(status: Int) = mUiScope.launch(Dispatchers.Main) {
        val result = async(Dispatchers.IO) {
            repository.getConfirmWorkOrder(workOrderId, status.toString())
        }.await()
        if (result is HttpResult.Success) {
            val resData = result.data
            // The value 4 only travels in the model and leaves currentUserEventStatus as it was.
            emitAlarmDetailUiState(successConfirm = 4)
        } else if (result is HttpResult.Error) {
            val errorMsg = if (result.exception is DBXHttpError) {
                (result.exception as DBXHttpError).mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
            }
            emitAlarmDetailUiState(
                showError = errorMsg
            )
        }
    }

    private fun emitAlarmDetailUiState(
        successAccepted: Int? = null,
        successConduct: Int? = null,
        successConfirm: Int? = null,
        showLoading: Boolean = false,
        showError: String? = null,
        showEnd: Boolean = false,
        isRefresh: Boolean = false
    ) {
        // Only the accept and handle codes update the local per-user status. If both were passed,
        // the handle code would win because it is applied second.
        if(successAccepted!=null)
            currentUserEventStatus = successAccepted
        if(successConduct!=null)
            currentUserEventStatus = successConduct
        val uiModel = WorkOrderToIMUiModel(
            successAccepted = successAccepted,
            successConduct = successConduct,
            successConfirm = successConfirm,
            showLoading = showLoading,
            showError = showError,
            showEnd = showEnd,
            isRefresh = isRefresh
        )
        // Assigning the value replaces whatever event was pending before.
        uiState.value = OneTimeEvent(uiModel)
    }

    /**
     * Each field not filled by an emission stays null or false, so each model carries at most one
     * outcome.
     */
    data class WorkOrderToIMUiModel (
        val successAccepted: Int?,
        val successConduct: Int?,
        val successConfirm: Int?,
        val showLoading: Boolean,
        val showError: String?,
        val showEnd: Boolean,
        val isRefresh: Boolean
    )
}
