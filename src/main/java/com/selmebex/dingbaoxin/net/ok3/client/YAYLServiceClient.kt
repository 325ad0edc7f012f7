package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLToImInfo
import com.selmebex.dingbaoxin.net.ok3.request.AlarmToYAYLReqParams
import com.selmebex.dingbaoxin.net.ok3.request.DrillInfoReqParams
import com.selmebex.dingbaoxin.net.ok3.request.DrillTaskConfirmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.EventToWorkOrderReqParams
import com.selmebex.dingbaoxin.net.ok3.request.SendMessageByAdminReqParams
import com.selmebex.dingbaoxin.net.ok3.request.YAYLInfoReqParams
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 应急演练服务
 */
interface YAYLServiceClient {

    //演练转工单
    @POST("/api/drill/drillTurnWorkOrder")
    suspend fun yaylTurnWorkOrder(@Body params: EventToWorkOrderReqParams): BaseResponse<EmptyResponse>

    /**
     * 告警转演练
     */
    @POST("/api/alarm/alarmTurnDrill")
    suspend fun alarmTurnDrill(@Body params: AlarmToYAYLReqParams): BaseResponse<String>

    /**
     * 发送消息
     */
    @POST("/api/common/dataSynchronization")
    suspend fun sendMessageByAdmin(@Body params: SendMessageByAdminReqParams): BaseResponse<EmptyResponse>

    /**
     * 获取应急演练信息
     */
    @POST("/api/drillTask/getDrillTaskListByUserId")
    suspend fun getDrillTaskListByUserId(@Body params: YAYLInfoReqParams): BaseResponse<JsonArray>

    /**
     * 获取应急演练信息
     */
    @POST("/api/drill/getNotOpenDrillList")
    suspend fun getNotOpenDrillList(): BaseResponse<JsonArray>

    /**
     * 确认参加演练
     */
    @POST("/api/drill/confirm")
    suspend fun drillTaskConfirm(@Body params: DrillTaskConfirmReqParams): BaseResponse<EmptyResponse>

    /**
     * 演练结束
     */
    @POST("/api/drill/drillFinish/{drillId}")
    suspend fun finishDrill(@Path("drillId") drillId: String): BaseResponse<EmptyResponse>

    /**
     * 关闭演练
     */
    @POST("/api/drill/closedDrill/{drillId}")
    suspend fun closedDrill(@Path("drillId") drillId: String): BaseResponse<EmptyResponse>

    /**
     * 获取应急演练状态信息
     */
    @POST("/api/drill/getDrillInfo")
    suspend fun getYAYLStatusInfo(@Body params: DrillInfoReqParams): BaseResponse<YAYLToImInfo>

    /**
     * 应急演练接收
     */
    @POST("/api/drill/receivingDrill/{drillId}")
    suspend fun receivingYAYL(@Path("drillId") drillId: String): BaseResponse<EmptyResponse>

    /**
     * 应急演练到达
     */
    @POST("/api/drill/drillArrived/{drillId}")
    suspend fun receivingYAYLArrived(@Path("drillId") drillId: String): BaseResponse<EmptyResponse>
}
