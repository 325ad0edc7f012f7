/*
 * Drives the alarm screens: each public action launches a coroutine on the main thread, runs the
 * matching repository request on the IO dispatcher, then reports the outcome by posting a fresh
 * AlarmUiModel through uiState. A successful accept or arrive request reloads the alarm list,
 * which is parsed from the result data and kept in a list held by the companion object. Accept
 * requests are de-duplicated by alarm id through a set that frees an id only when its request
 * fails. Conduct and escalation requests post a loading state first, then a success or error
 * state.
 */
package com.selmebex.dingbaoxin.eventv2.alarm.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AlarmV2ViewModel(private val mAlarmV2ListRepository: AlarmV2ListRepository) : BaseViewModel() {
    companion object {
        const val type_order: String = "order"
        const val type_control: String = "control"
        const val type_plan: String = "plan"
        const val type_error: String = "error"

        /**
         * Because this list sits in the companion object, every instance of this view model reads
         * and replaces the same list; getAlarmListInfo clears and refills it on each successful
         * load.
         */
        val mAlarmListData: MutableList<AlarmListItemInfo> = ArrayList<AlarmListItemInfo>()
    }

    /**
     * In each emitted model, only the fields passed to that emit call are non-null, so observers
     * react to the fields that are set; showLoading is false unless set.
     */
    data class AlarmUiModel(
        val successGetAlarmList: Boolean?, // 是否获取到告警列表数据
        val successAccepted: Boolean?,    //告警接单
        val successArrived: Boolean?,  //告警到场
        val successConduct: Boolean?, //告警记录填写并提交
        val successToYJYA: Boolean?, //转紧急预案
        val showLoading: Boolean, //方便做一个正在请求中的loading
        val showError: String?, //方便做一个message
    )

    val uiState: OneOffLiveData<AlarmUiModel> = OneOffLiveData<AlarmUiModel>()

    /**
     * Holds ids whose accept request is in flight or has succeeded; an id leaves the set only when
     * its accept request fails, so a later call can retry it.
     */
    private val cacheDoAcceptAlarmIds: HashSet<Int> = HashSet()

    /**
     * 获取告警列表信息
     */
    fun getAlarmListInfo() = viewModelScope.launch(Dispatchers.Main) {
        /**
         * The request runs on IO while this coroutine waits on Main, so the shared list and
         * uiState are only written from the main thread.
         */
        val temp = async(Dispatchers.IO) { mAlarmV2ListRepository.getAlarmListInfo() }
        when (val result = temp.await()) {
            is HttpResult.Success -> {
                // The result data is parsed as a JSON list of AlarmListItemInfo; a null parse
                // leaves the list cleared and empty.
                val list = GsonUtils.mGson.fromJson<MutableList<AlarmListItemInfo>>(result.data,TypeToken.getParameterized(List::class.java, AlarmListItemInfo::class.java).type)
                // Clearing before adding means a successful load with no items leaves the list
                // empty rather than holding earlier entries.
                mAlarmListData.run {
                    clear()
                    list?.let { addAll(it) }
                }
                emitAlarmDetailUiState(successGetAlarmList = true)
            }

            is HttpResult.Error -> {
                val error = if (result.exception is DBXHttpError) (result.exception as DBXHttpError).mErrorMessage
                    else if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                    else null
                // The user sees a fixed message here, and the list keeps whatever it held before
                // the failed load.
                ToastUtils.showImageToast(
                    appContext,
                    "获取报警信息异常，请退出重试",
                    false
                )
                emitAlarmDetailUiState(successGetAlarmList = false)
            }
        }
    }


    fun acceptAlarm(id: Int) {
        // HashSet.add returns false for an id already present, so calling this twice with id 7
        // before the first request fails sends only one request.
        if (cacheDoAcceptAlarmIds.add(id)){
            doAcceptAlarm(id)
        }
    }


    /**
     * 告警接单
     */
    private fun doAcceptAlarm(id: Int) = viewModelScope.launch(Dispatchers.Main) {
        val temp = async(Dispatchers.IO) { mAlarmV2ListRepository.requestAcceptAlarm(id) }
        when (val result = temp.await()) {
            is HttpResult.Success -> {
                // Success is not reported through successAccepted; reloading the list makes
                // observers see the change through successGetAlarmList.
                getAlarmListInfo()
            }

            is HttpResult.Error -> {
                // The message comes from DBXHttpError first, then the exception's own message if
                // non-empty, otherwise an empty string.
                val error = if (result.exception is DBXHttpError) (result.exception as DBXHttpError).mErrorMessage
                else if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
                // Removing the id lets acceptAlarm send a new request for the same alarm.
                cacheDoAcceptAlarmIds.remove(id)
                emitAlarmDetailUiState(showError = error)
            }
        }
    }


    fun arrivedAlarm(id: Int){
        doArrivedAlarm(id)
    }

    /**
     * 告警到场
     */
    private fun doArrivedAlarm(id: Int) = viewModelScope.launch(Dispatchers.Main) {
        val temp = async(Dispatchers.IO) { mAlarmV2ListRepository.requestArrivedAlarm(id) }
        when (val result = temp.await()) {
            is HttpResult.Success -> getAlarmListInfo()

            is HttpResult.Error -> {
                val error = if (result.exception is DBXHttpError) (result.exception as DBXHttpError).mErrorMessage
                else if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
                cacheDoAcceptAlarmIds.remove(id)
                emitAlarmDetailUiState(showError = error)
            }
        }
    }


    fun conductAlarm(id: Int, reason: Int, desc: String, images: String){
        doConductAlarm(id, reason, desc, images)
    }

    /**
     * 告警处理
     */
    private fun doConductAlarm(id: Int, reason: Int, desc: String, images: String) = viewModelScope.launch(Dispatchers.Main) {
        // Posts loading first; the success or error emit that follows leaves showLoading at its
        // default of false, which ends the loading state.
        emitAlarmDetailUiState(showLoading = true)
        val temp = async(Dispatchers.IO) { mAlarmV2ListRepository.requestConductAlarm(id, reason, desc, images) }
        when (val result = temp.await()) {
            is HttpResult.Success -> emitAlarmDetailUiState(successConduct = true)

            is HttpResult.Error -> {
                val error = if (result.exception is DBXHttpError) (result.exception as DBXHttpError).mErrorMessage
                else if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
                emitAlarmDetailUiState(showError = error)
            }
        }
    }


    fun alarmToYJYA(id: Int){
        doAlarmToYJYA(id)
    }

    /**
     * 告警转应急预案
     */
    private fun doAlarmToYJYA(id: Int) = viewModelScope.launch(Dispatchers.Main) {
        emitAlarmDetailUiState(showLoading = true)
        val temp = async(Dispatchers.IO) { mAlarmV2ListRepository.requestAlarmToEmergency(id) }
        when (val result = temp.await()) {
            is HttpResult.Success -> emitAlarmDetailUiState(successToYJYA = true)

            is HttpResult.Error -> {
                val error = if (result.exception is DBXHttpError) (result.exception as DBXHttpError).mErrorMessage
                else if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message
                else ""
                emitAlarmDetailUiState(showError = error)
            }
        }
    }

    /**
     * 发送一次性事件
     */
    private fun emitAlarmDetailUiState(
        successGetAlarmList:  Boolean? = null,
        successAccepted: Boolean? = null,
        successArrived: Boolean? = null,
        successConduct: Boolean? = null,
        successToYJYA:Boolean? = null,
        showLoading: Boolean = false,
        showError: String? = null
    ) {
        // Every call builds a whole new model, so a field not passed here reaches observers as
        // null rather than keeping its earlier value.
        val updatedModel = AlarmUiModel(
            successGetAlarmList = successGetAlarmList,
            successAccepted = successAccepted,
            successArrived = successArrived,
            successConduct = successConduct,
            successToYJYA = successToYJYA,
            showLoading = showLoading,
            showError = showError,
        )
        uiState.value = OneTimeEvent(updatedModel)
    }


}
