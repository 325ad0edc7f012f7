/*
 * Retrofit suspend endpoints for the work-order steps: fetch details, accept, process, then close
 * or reject. Each is a POST with its own request type, and every reply carries WorkOrderToImInfo,
 * so each step returns the same info shape.
 */
package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.WorkOrderToImInfo
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderAcceptReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderClosedReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderInfoReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderProcessReq
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Only the path and request type tell the steps apart; closing and rejecting share one endpoint
 * and one request type.
 */
interface WorkOrderServiceClient {

    /**
     * 获取工单信息
     */
    @POST("/api/workorder/getWorkOrderInfo")
    suspend fun getWorkOrderInfo(@Body params: WorkOrderInfoReq): BaseResponse<WorkOrderToImInfo>

    /**
     * 接单
     */
    @POST("/api/workorder/receivingWorkOrder")
    suspend fun receivingWorkOrder(@Body params: WorkOrderAcceptReq): BaseResponse<WorkOrderToImInfo>

    /**
     * 处理
     */
    @POST("/api/workorder/processedWorkOrder")
    suspend fun processedWorkOrder(@Body params: WorkOrderProcessReq): BaseResponse<WorkOrderToImInfo>

    /**
     * 结单/拒单
     */
    @POST("/api/workorder/closedWorkOrder")
    suspend fun closedWorkOrder(@Body params: WorkOrderClosedReq): BaseResponse<WorkOrderToImInfo>
}
