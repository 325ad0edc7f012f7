package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.request.AlarmInfoReqParams
import com.selmebex.dingbaoxin.net.ok3.request.AlarmListReqParams
import com.selmebex.dingbaoxin.net.ok3.request.DeviceHistoryReqParams
import com.selmebex.dingbaoxin.net.ok3.request.EventToWorkOrderReqParams
import com.selmebex.dingbaoxin.net.ok3.request.HandlerAlarmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.ProcessedAlarmReqParams
import com.selmebex.dingbaoxin.net.ok3.request.ReceivingAlarmReqParams
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse
import com.selmebex.dingbaoxin.net.response.AlarmListResponse
import com.selmebex.dingbaoxin.net.response.AlarmTimeLineItem
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 告警服务端接口
 */
interface AlarmServiceClient {

    /**
     * 获取告警信息
     */
    @POST("/api/alarm/getAlarmInfo")
    suspend fun getAlarmInfo(@Body params: AlarmInfoReqParams): BaseResponse<AlarmToImInfo>

    /**
     * 接收告警
     */
    @POST("/api/alarm/receivingAlarm")
    suspend fun receivingAlarm(@Body params: ReceivingAlarmReqParams): BaseResponse<EmptyResponse>

    /**
     * 到达告警
     */
    @POST("/api/alarm/receivingAlarmArrived")
    suspend fun receivingAlarmArrived(@Body params: ReceivingAlarmReqParams): BaseResponse<EmptyResponse>

    /**
     * 告警转工单
     */
    @POST("/api/alarm/alarmTurnWorkOrder")
    suspend fun alarmTurnWorkOrder(@Body params: EventToWorkOrderReqParams): BaseResponse<EmptyResponse>

    /**
     * 处理告警
     */
    @POST("/api/alarm/handlerAlarm")
    suspend fun handlerAlarm(@Body params: HandlerAlarmReqParams): BaseResponse<EmptyResponse>

    /**
     * 告警处理完成
     */
    @POST("/api/alarm/processedAlarm")
    suspend fun processedAlarm(@Body params: ProcessedAlarmReqParams): BaseResponse<EmptyResponse>

    /**
     * 告警列表（分页）
     */
    @POST("/api/alarm/getAlarmList")
    suspend fun getAlarmList(@Body params: AlarmListReqParams): BaseResponse<AlarmListResponse>

    /**
     * 工单列表（分页）
     */
    @POST("/api/workorder/getWorkOrderList")
    suspend fun getWorkOrderList(@Body params: AlarmListReqParams): BaseResponse<AlarmListResponse>

    /**
     * 告警详情及处理记录
     */
    @POST("/api/alarm/getAlarmHistoryInfo")
    suspend fun getAlarmHistoryInfo(@Body params: AlarmInfoReqParams): BaseResponse<AlarmHistoryInfoResponse>

    /**
     * 告警时间轴
     */
    @POST("/api/alarm/getAlarmTimeLine")
    suspend fun getAlarmTimeLine(@Body params: AlarmInfoReqParams): BaseResponse<ArrayList<AlarmTimeLineItem>>

    /**
     * 当前用户对告警的处理状态（1 未接警 … 4 已处理）
     */
    @POST("/api/alarm/getCurrentUserAlarmStatus")
    suspend fun getCurrentUserAlarmStatus(@Body params: AlarmInfoReqParams): BaseResponse<Int>

    /**
     * 设备历史告警
     */
    @POST("/api/alarm/getDeviceAlarmHistory")
    suspend fun getDeviceAlarmHistory(@Body params: DeviceHistoryReqParams): BaseResponse<ArrayList<DeviceHistoryAlarmResponseItem>>
}
