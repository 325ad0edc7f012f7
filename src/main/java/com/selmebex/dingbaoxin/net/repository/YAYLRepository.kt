/*
 * Exposes the drill operations that the service client offers as suspend functions that return
 * HttpResult values. Each public method builds the request value the client expects and passes a
 * private helper to safeApiCall from BaseRepository. Each private helper hands the client's result
 * to executeResponse. No state is shared between calls apart from the injected client, so the
 * methods can be called in any order.
 */
package com.selmebex.dingbaoxin.net.repository

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.YAYLServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLToImInfo
import com.selmebex.dingbaoxin.net.ok3.request.AlarmToYAYLReqParams
import com.selmebex.dingbaoxin.net.ok3.request.DrillInfoReqParams
import com.selmebex.dingbaoxin.net.ok3.request.DrillTaskConfirmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.EventToWorkOrderReqParams
import com.selmebex.dingbaoxin.net.ok3.request.SendMessageByAdminReqParams
import com.selmebex.dingbaoxin.net.ok3.request.YAYLInfoReqParams

/**
 * The client is public and supplied from outside, so callers and tests decide which
 * YAYLServiceClient instance backs every request.
 */
class YAYLRepository(val service: YAYLServiceClient) : BaseRepository() {

    /**
     * The event id is wrapped in DrillInfoReqParams. The success type is fixed as YAYLToImInfo by
     * this signature.
     */
    suspend fun getYAYLInfo(eventId: String = ""): HttpResult<YAYLToImInfo> = safeApiCall { getYAYLInfoPost(eventId) }

    private suspend fun getYAYLInfoPost(eventId: String) = executeResponse(
        service.getYAYLStatusInfo(
            DrillInfoReqParams(
                eventId
            )
        )
    )

    /**
     * The params are built before safeApiCall here, while alarmToYAYL and sendMessageByAdmin build
     * theirs inside the lambda, so only in those two does construction run under safeApiCall.
     */
    suspend fun getYAYLTaskByUser(drillId: String = ""): HttpResult<JsonArray> {
        val params = YAYLInfoReqParams(drillId)
        return safeApiCall { getYAYLTaskByUserPost(params) }
    }

    private suspend fun getYAYLTaskByUserPost(params: YAYLInfoReqParams) =
        executeResponse(service.getDrillTaskListByUserId(params))

    /**
     * The drill id is passed straight to the client as a plain string, without a request wrapper.
     */
    suspend fun receivingYAYL(drillId: String = ""): HttpResult<EmptyResponse> = safeApiCall { receivingYAYLPost(drillId) }

    private suspend fun receivingYAYLPost(drillId: String) = executeResponse(service.receivingYAYL(drillId))

    suspend fun acceptYAYLArrived(drillId: String = ""): HttpResult<EmptyResponse> = safeApiCall { receivingYAYLArrivedPost(drillId) }

    private suspend fun receivingYAYLArrivedPost(drillId: String) = executeResponse(service.receivingYAYLArrived(drillId))

    suspend fun yaylToWorkOrder(
        eventId: String = "", groupId: String = "", level: Int = 0, reason: String = "",
        title: String = "", deviceId: String = "", remark: String = "", taskId: String = ""
    ): HttpResult<EmptyResponse> {
        // The arguments are positional, so this order must match the constructor of
        // EventToWorkOrderReqParams. Here remark is passed before deviceId.
        val params = EventToWorkOrderReqParams(
            eventId,
            groupId,
            level,
            reason,
            title,
            remark,
            deviceId,
            taskId,
        )
        return safeApiCall { yaylToWorkOrderPost(params) }
    }

    private suspend fun yaylToWorkOrderPost(params: EventToWorkOrderReqParams) =
        executeResponse(service.yaylTurnWorkOrder(params))

    /**
     * This takes no arguments, so every call sends the same request for the not-yet-open drill
     * list.
     */
    suspend fun getYAYLList(): HttpResult<JsonArray> = safeApiCall { getYAYLListPost() }

    private suspend fun getYAYLListPost() = executeResponse(service.getNotOpenDrillList())

    suspend fun alarmToYAYL(
        drillId: String = ""
        , eventId: String = "", groupId: String = "", level: Int = 0
    ): HttpResult<String> {
        // The params are created inside the lambda, so their construction also runs under
        // safeApiCall.
        return safeApiCall {
            val params = AlarmToYAYLReqParams(drillId, eventId, groupId, level)
            alarmToYAYLPost(params)
        }
    }

    private suspend fun alarmToYAYLPost(params: AlarmToYAYLReqParams) = executeResponse(service.alarmTurnDrill(params))

    suspend fun sendMessageByAdmin(
        eventId: String, content: String, event_type: String
    ): HttpResult<EmptyResponse> {
        return safeApiCall {
            val params = SendMessageByAdminReqParams(eventId, content, event_type)
            sendMessageByAdminPost(params)
        }

    }

    private suspend fun sendMessageByAdminPost(params: SendMessageByAdminReqParams) =
        executeResponse(service.sendMessageByAdmin(params))

    /**
     * The result type is not declared here, so it is inferred from what executeResponse returns
     * for closedDrill.
     */
    suspend fun closeYAYL(drillId: String) = safeApiCall { closeYAYLPost(drillId) }

    private suspend fun closeYAYLPost(drillId: String) = executeResponse(service.closedDrill(drillId))

    suspend fun finishYAYL(drillId: String) = safeApiCall { finishYAYLPost(drillId) }

    private suspend fun finishYAYLPost(drillId: String) = executeResponse(service.finishDrill(drillId))

    suspend fun confirmYAYLTask(
        drillId: String, taskId: Int
    ) = safeApiCall {
        // The integer task id is sent as text: taskId 7 becomes "7" in DrillTaskConfirmReqParams.
        val params = DrillTaskConfirmReqParams(drillId, taskId.toString())
        confirmYAYLTaskPost(params)
    }

    private suspend fun confirmYAYLTaskPost(params: DrillTaskConfirmReqParams) =
        executeResponse(service.drillTaskConfirm(params))

}
