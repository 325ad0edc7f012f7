package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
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
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 事件服务端接口
 */
interface EventServiceClient {

    /**
     * 获取巡检信息
     */
    @POST("/api/inspection/getInspectionInfo")
    suspend fun getInspectionInfo(@Body params: InspectionInfoReqParams): BaseResponse<XJListInfo>

    /**
     * 巡检转工单
     */
    @POST("/api/inspection/inspectionTurnWorkOrder")
    suspend fun inspectionTurnWorkOrder(@Body params: EventToWorkOrderReqParams): BaseResponse<EmptyResponse>
    /**
     * 获取隐患排查信息
     */
    @POST("/api/trouble/getTroubleList")
    suspend fun getYHPCListInfo(@Body params: YHPCListInfo): BaseResponse<JsonArray>

    /**
     * 隐患排查转工单
     */
    @POST("/api/trouble/troubleTurnWorkOrder")
    suspend fun yhpcTurnWorkOrder(@Body params: EventToWorkOrderReqParams): BaseResponse<EmptyResponse>

    /**
     * 获取群聊信息
     */
    @POST("/api/imHandover/getHandoverGroupInfo")
    suspend fun getHandoverGroupInfo(): BaseResponse<HandoverGroupResponse>

    /**
     * 创建群聊
     */
    @POST("/api/imHandover/startHandover")
    suspend fun getCreateHandover(@Body params: CreateHandoverReqParams): BaseResponse<String>

    /**
     * 创建工单
     */
    @POST("/api/workorder/createdWorkOrder")
    suspend fun createWorkOrder(@Body params: EventToWorkOrderReqParams): BaseResponse<EmptyResponse>

    /**
     * 获取隐患排查状态信息
     */
    @POST("/api/trouble/getTroubleInfo/{id}")
    suspend fun getYHPCStatusInfo(@Path("id") id: String): BaseResponse<YHPCToImInfo>

    /**
     * 获取巡检状态信息
     */
    @POST("/api/inspection/getInspectionStatusInfo")
    suspend fun getInspectionStatusInfo(@Body params: InspectionInfoReqParams): BaseResponse<XJToImInfo>

    /**
     * 获取事件信息
     */
    @POST("/api/imTraining/info/{id}")
     suspend fun getSJPXInfo(@Path("id") id: String,@Body emptyResponse: EmptyResponse): BaseResponse<SJPXInfo>



}
