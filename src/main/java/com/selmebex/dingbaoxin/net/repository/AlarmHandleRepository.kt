/*
 * Sends alarm actions (detail lookup, receive, arrive, handle, confirm, convert to work order)
 * through AlarmServiceClient. Each public suspend method packs its arguments into a request-params
 * object and passes a lambda calling a private helper to safeApiCall, inherited from
 * BaseRepository. Each helper hands the client's response to executeResponse and returns its
 * HttpResult. The class keeps no state of its own, so calls have no required order.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.request.AlarmInfoReqParams
import com.selmebex.dingbaoxin.net.ok3.request.EventToWorkOrderReqParams
import com.selmebex.dingbaoxin.net.ok3.request.HandlerAlarmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.ProcessedAlarmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.ReceivingAlarmReqParams

/**
 * 告警接口
 */
class AlarmHandleRepository(private val alarmService: AlarmServiceClient) : BaseRepository() {

    /**
     * 获取告警详情
     */
    suspend fun getAlarmInfo(alarmId: String): HttpResult<AlarmToImInfo?> {
        // The client request is made inside the lambda, so it runs only when safeApiCall invokes
        // the block, not when this method is entered.
        return safeApiCall { getAlarmInfoPost(AlarmInfoReqParams(alarmId)) }
    }

    private suspend fun getAlarmInfoPost(params: AlarmInfoReqParams): HttpResult<AlarmToImInfo?> {
        // The payload is nullable, so callers must handle a result carrying no AlarmToImInfo.
        return executeResponse(alarmService.getAlarmInfo(params))
    }

    /**
     * 提交接收告警
     */
    suspend fun receivingAlarm(alarmId: String = ""): HttpResult<EmptyResponse> {
        return safeApiCall { appAlarmReceivingAlarmPost(ReceivingAlarmReqParams(alarmId)) }
    }

    private suspend fun appAlarmReceivingAlarmPost(params: ReceivingAlarmReqParams): HttpResult<EmptyResponse> {
        return executeResponse(alarmService.receivingAlarm(params))
    }

    /**
     * 提交已抵达到告警处理
     */
    suspend fun acceptAlarmArrived(alarmId: String = ""): HttpResult<EmptyResponse> {
        // This reuses ReceivingAlarmReqParams from receivingAlarm, so both send the same params
        // type and differ only in the client method called, receivingAlarmArrived here.
        return safeApiCall { appAlarmReceivingalarmarrivedPost(ReceivingAlarmReqParams(alarmId)) }
    }

    private suspend fun appAlarmReceivingalarmarrivedPost(params: ReceivingAlarmReqParams): HttpResult<EmptyResponse> {
        return executeResponse(alarmService.receivingAlarmArrived(params))
    }

    /**
     * 提交处理这个告警
     */
    suspend fun handleAlarm(alarmId: String = "", reason: Int = 0, remark: String = "", attachments: String = ""): HttpResult<EmptyResponse> {
        // alarmId and reason bind by position, while remark and attachments are passed by name, so
        // their place in the HandlerAlarmReqParams constructor does not matter.
        return safeApiCall { appAlarmHandleAlarmPost(HandlerAlarmReqParams(alarmId, reason, remark = remark, attachments = attachments)) }
    }

    private suspend fun appAlarmHandleAlarmPost(params: HandlerAlarmReqParams): HttpResult<EmptyResponse> {
        return executeResponse(alarmService.handlerAlarm(params))
    }

    /**
     * 提交完成处理这个告警
     */
    suspend fun confirmAlarm(alarmId: String = "", statue: Int = 0, remark: String = ""): HttpResult<EmptyResponse> {
        // statue is the second positional argument and so binds to the constructor's second
        // parameter.
        return safeApiCall { appAlarmProcessedalarmPostPost(ProcessedAlarmReqParams(alarmId, statue, remark)) }
    }

    private suspend fun appAlarmProcessedalarmPostPost(params: ProcessedAlarmReqParams): HttpResult<EmptyResponse> {
        return executeResponse(alarmService.processedAlarm(params))
    }

    /**
     * 将告警转工单
     * @param eventId  告警id
     * @param groupId  组织id
     * @param level  级别
     * @param reason  原因
     * @param title  标题
     * @param deviceId  设备id
     * @param remark  备注
     */
    suspend fun alarmToWorkOrder(
        eventId: String = "",
        groupId: String = "",
        level: Int = 0,
        reason: String = "",
        title: String = "",
        deviceId: String = "",
        remark: String = ""
    ): HttpResult<EmptyResponse> {
        return safeApiCall {
            appAlarmAlarmToWorkOrderPost(
                EventToWorkOrderReqParams(eventId, groupId, level, reason, title, remark, deviceId)
            )
        }
    }

    private suspend fun appAlarmAlarmToWorkOrderPost(params: EventToWorkOrderReqParams): HttpResult<EmptyResponse> {
        return executeResponse(alarmService.alarmTurnWorkOrder(params))
    }
}
