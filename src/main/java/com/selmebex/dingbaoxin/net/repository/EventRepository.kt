/*
 * Wraps the event-related calls of EventServiceClient in suspend functions that return HttpResult.
 * Each public method builds the request object for one endpoint and passes a private helper to
 * safeApiCall, inherited from BaseRepository. That helper calls the service and hands the raw
 * response to executeResponse. eventToWorkOrder is the only method that picks among several
 * endpoints, and it chooses by the eventType string. The injected service is the only state shared
 * between calls, so the methods have no required call order.
 */
package com.selmebex.dingbaoxin.net.repository

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.EventServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.HandoverGroupResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.SJPXInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.XJListInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.XJToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.YHPCToImInfo
import com.selmebex.dingbaoxin.net.ok3.request.CreateHandoverReqParams
import com.selmebex.dingbaoxin.net.ok3.request.EventToWorkOrderReqParams
import com.selmebex.dingbaoxin.net.ok3.request.InspectionInfoReqParams
import com.selmebex.dingbaoxin.net.ok3.request.YHPCListInfo

/**
 * 事件相关请求
 * @param service ApiService
 */
class EventRepository(val service: EventServiceClient) : BaseRepository() {
    //region 巡检事件详情
    /**
     * 巡检事件详情数据
     */
    suspend fun getXJInfo(eventId: String = ""): HttpResult<XJToImInfo> {
        // The id is wrapped without any check, so the default reaches the server unchanged.
        val params = InspectionInfoReqParams(eventId)
        // The service call runs only when safeApiCall runs this block, so any handling that
        // safeApiCall adds covers the whole request.
        return safeApiCall {
            getXJInfoPost(params)
        }
    }


    private suspend fun getXJInfoPost(params: InspectionInfoReqParams): HttpResult<XJToImInfo> {
        val response = service.getInspectionStatusInfo(params)
        // executeResponse turns the raw service reply into the typed HttpResult that the public
        // method returns.
        return executeResponse(response)
    }

    /**
     * 巡检事件列表详情数据
     */
    suspend fun getInspectionItemListInfo(eventId: String = ""): HttpResult<XJListInfo> {
        // Uses the same request type as getXJInfo but calls getInspectionInfo instead of
        // getInspectionStatusInfo, so the two differ only in endpoint and result type.
        val params = InspectionInfoReqParams(eventId)
        return safeApiCall {
            getInspectionItemListInfoPost(params)
        }
    }

    private suspend fun getInspectionItemListInfoPost(params: InspectionInfoReqParams): HttpResult<XJListInfo> {
        val response = service.getInspectionInfo(params)
        return executeResponse(response)
    }
    //endregion

    //region YHPC事件详情
    /**
     * YHPC事件详情数据
     */
    suspend fun getYHPCInfo(eventId: String = "") = safeApiCall {
        // Unlike the inspection calls, the id goes to the service as a bare String rather than in
        // a request object, and the return type is inferred from this block.
        getYHPCInfoPost(eventId)
    }


    private suspend fun getYHPCInfoPost(params: String): HttpResult<YHPCToImInfo> {
        val response = service.getYHPCStatusInfo(params)
        return executeResponse(response)
    }

    /**
     * YHPC事件列表详情数据
     */
    suspend fun getYHPCItemListInfo(eventId: String = ""): HttpResult<JsonArray> {
        // The item list comes back as a raw JsonArray, so callers must read its elements
        // themselves.
        val info = YHPCListInfo(eventId)
        return safeApiCall {
            getYHPCItemListInfoPost(info)
        }
    }

    private suspend fun getYHPCItemListInfoPost(params: YHPCListInfo): HttpResult<JsonArray> {
        val response = service.getYHPCListInfo(params)
        return executeResponse(response)
    }
    //endregion


    /**
     * 上报事件单转工单
     * 1.需要判断转工单类型为 巡检 YHPC 还是 上报事件单
     */

    suspend fun eventToWorkOrder(
        eventId: String,
        level: Int,
        reason: String,
        title: String,
        groupId: String = "",
        deviceId: String = "",
        remark: String = "",
        taskIds: String = "",
        eventType: String,
        attachments: String = ""
    ): HttpResult<EmptyResponse> {
        // Every argument except eventType goes into the request body, and eventType only selects
        // the endpoint below.
        val params = EventToWorkOrderReqParams(
            eventId =  eventId,
            groupId = groupId,
            level = level,
            reason = reason,
            title = title,
            remark = remark,
            deviceId = deviceId,
            taskIds = taskIds,
            attachments = attachments
        )
        // The match is exact and case-sensitive. "EVENT_XJ" goes to inspectionTurnWorkOrder and
        // "EVENT_YHPC" goes to yhpcTurnWorkOrder. Any other value, such as "event_xj" or an empty
        // string, falls to createWorkOrder.
        return when(eventType) {
            //region 巡检列表上传工单
            "EVENT_XJ" -> safeApiCall { xjToWorkOrderPost(params) }
            //endregion

            //region YHPC列表上传工单
            "EVENT_YHPC" -> safeApiCall { yhpcToWorkOrderPost(params) }
            //endregion

            //region 上报事件列表上传工单
            else -> safeApiCall { createWorkOrderPost(params) }
            //endregion

        }
    }

    private suspend fun xjToWorkOrderPost(params: EventToWorkOrderReqParams): HttpResult<EmptyResponse> {
        // Called only for "EVENT_XJ", with the same request object the other two branches would
        // send.
        val response = service.inspectionTurnWorkOrder(params)
        return executeResponse(response)
    }

    private suspend fun yhpcToWorkOrderPost(params: EventToWorkOrderReqParams): HttpResult<EmptyResponse> {
        val response = service.yhpcTurnWorkOrder(params)
        return executeResponse(response)
    }

    private suspend fun createWorkOrderPost(params: EventToWorkOrderReqParams): HttpResult<EmptyResponse> {
        // This is the fallback for every eventType that is not matched above, so a new event type
        // added elsewhere lands here unless another branch is added.
        val response = service.createWorkOrder(params)
        return executeResponse(response)
    }


    //region 提交交接班内容
    /**
     * 提交交接班内容
     */
    suspend fun getCreateHandover(
        groupId: String,
        eventId: String,
        handoverMsgData: List<HandOverMsgBean>,
        mCompanyId: Long,
    ): HttpResult<String> {
        // The arguments are positional, so their order must stay groupId, eventId,
        // handoverMsgData, mCompanyId to match the constructor.
        val params = CreateHandoverReqParams(groupId, eventId, handoverMsgData, mCompanyId)
        return safeApiCall {
            getCreateHandoverPost(params)
        }
    }

    private suspend fun getCreateHandoverPost(params: CreateHandoverReqParams): HttpResult<String> {
        val response = service.getCreateHandover(params)
        return executeResponse(response)
    }

    /**
     * 获取交接班详情
     */
    suspend fun getHandoverGroupInfo() = safeApiCall {
        // Takes no arguments, so the request carries nothing from the caller.
        getHandoverGroupInfoPost()
    }

    private suspend fun getHandoverGroupInfoPost(): HttpResult<HandoverGroupResponse> {
        val response = service.getHandoverGroupInfo()
        return executeResponse(response)
    }
    //endregion

    //region SJPX
    /**
     * SJPX事件详情数据
     */
    suspend fun getSJPXInfo(eventId: String = "") = safeApiCall {
        getSJPXInfoPost(eventId)
    }


    private suspend fun getSJPXInfoPost(params: String): HttpResult<SJPXInfo> {
        // A fresh EmptyResponse with an empty string is built on every call and sent along with
        // the eventId as the second argument to getSJPXInfo.
        val emptyResponse = EmptyResponse("")
        val response = service.getSJPXInfo(params, emptyResponse)
        return executeResponse(response)
    }
    //endregion
}
