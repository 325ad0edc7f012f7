/*
 * Calls four WorkOrderServiceClient endpoints, each through a suspend function returning
 * HttpResult<WorkOrderToImInfo>. Each public method builds a request object from its arguments and
 * runs a private helper inside safeApiCall. That helper passes the matching service call's result
 * to executeResponse. The injected service is the only state, so the calls need no set order.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.WorkOrderServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.WorkOrderToImInfo
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderAcceptReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderClosedReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderInfoReq
import com.selmebex.dingbaoxin.net.ok3.request.WorkOrderProcessReq

/**
 * The service client comes in through the constructor and is the only dependency used by every
 * request below.
 */
class WorkOrderRepository(val service: WorkOrderServiceClient) :
    BaseRepository() {

    suspend fun getWorkOrderInfo(eventId: String = ""): HttpResult<WorkOrderToImInfo> =
        safeApiCall {
            getWorkOrderInfoPost(
                WorkOrderInfoReq(
                    eventId = eventId
                )
            )
        }

    /**
     * Private, so callers reach executeResponse only through safeApiCall; each later endpoint
     * repeats this split.
     */
    private suspend fun getWorkOrderInfoPost(params: WorkOrderInfoReq): HttpResult<WorkOrderToImInfo> =
        executeResponse(
            service.getWorkOrderInfo(
                params
            )
        )

    suspend fun getReceiveWorkOrder(eventId: String = ""): HttpResult<WorkOrderToImInfo> =
        safeApiCall {
            getReceiveWorkOrderPost(
                WorkOrderAcceptReq(
                    eventId = eventId
                )
            )
        }

    private suspend fun getReceiveWorkOrderPost(params: WorkOrderAcceptReq): HttpResult<WorkOrderToImInfo> =
        executeResponse(
            service.receivingWorkOrder(
                params
            )
        )

    suspend fun getHandleWorkOrder(
        eventId: String = "", riskType: String = ""
    ): HttpResult<WorkOrderToImInfo> =
        safeApiCall {
            // Arguments are positional here, unlike the named ones elsewhere, so they must follow
            // WorkOrderProcessReq's constructor order; both are Strings, so a swap would still
            // compile.
            getHandleWorkOrderPost(
                WorkOrderProcessReq(
                    eventId, riskType
                )
            )
        }

    private suspend fun getHandleWorkOrderPost(params: WorkOrderProcessReq): HttpResult<WorkOrderToImInfo> =
        executeResponse(
            service.processedWorkOrder(
                params
            )
        )

    suspend fun getConfirmWorkOrder(
        eventId: String = "", status: String = ""
    ): HttpResult<WorkOrderToImInfo> =
        safeApiCall {
            // status travels with eventId in one WorkOrderClosedReq and is passed to
            // service.closedWorkOrder unchanged.
            getConfirmWorkOrderPost(
                WorkOrderClosedReq(
                    eventId = eventId, status = status
                )
            )
        }

    private suspend fun getConfirmWorkOrderPost(params: WorkOrderClosedReq): HttpResult<WorkOrderToImInfo> =
        executeResponse(
            service.closedWorkOrder(
                params
            )
        )
}
