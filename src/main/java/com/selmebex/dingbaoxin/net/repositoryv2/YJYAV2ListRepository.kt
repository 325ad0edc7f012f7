/*
 * Each public suspend method hands a private worker to safeApiCall and returns its HttpResult. The
 * worker calls YJYAV2Client and passes the BaseResponse to executeResponse. Marking a plan read
 * and handling a task both use doEmergencyAction, differing only by the action string and the
 * request.
 */
package com.selmebex.dingbaoxin.net.repositoryv2

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.eventv2.model.YJYAInfo
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.client.YJYAV2Client
import com.selmebex.dingbaoxin.net.request.YJYAV2Request

class YJYAV2ListRepository(private val service: YJYAV2Client) : BaseRepository() {

    suspend fun getYJYAInfo(): HttpResult<YJYAInfo> {
        return safeApiCall {
            doGetYJYAInfo()
        }
    }

    /**
     * 获取当前的应急预案信息
     */
    private suspend fun doGetYJYAInfo(): HttpResult<YJYAInfo> {
        val response: BaseResponse<YJYAInfo> = service.getEmergencyInfo()
        return executeResponse(response)
    }

    /**
     * 阅读应急预案后的已阅读上报
     */
    suspend fun getYJYARead(yjyaId: Int): HttpResult<String> {
        return safeApiCall {
            doGetYJYARead(yjyaId)
        }
    }

    private suspend fun doGetYJYARead(yjyaId: Int): HttpResult<String> {
        val request = YJYAV2Request()
        // The "read" action sends a YJYAV2Request built with no arguments, unlike "handle".
        val response: BaseResponse<String> = service.doEmergencyAction(yjyaId, "read", request)
        return executeResponse(response)
    }

    /**
     * 应急任务确认功能查询
     */
    suspend fun getYJYATaskHandle(yjyaId: Int, caseId: Int): HttpResult<String> {
        return safeApiCall {
            // caseId travels inside the request object, while yjyaId is passed separately to
            // doEmergencyAction.
            doGetYJYATaskHandle(yjyaId, YJYAV2Request(caseId))
        }
    }

    private suspend fun doGetYJYATaskHandle(
        yjyaId: Int,
        yjyaV2Request: YJYAV2Request
    ): HttpResult<String> {
        val response: BaseResponse<String> = service
            .doEmergencyAction(yjyaId, "handle", yjyaV2Request)
        return executeResponse(response)
    }
}
