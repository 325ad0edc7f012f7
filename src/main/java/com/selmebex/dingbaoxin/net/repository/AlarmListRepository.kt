/*
 * Requests paged alarm and work-order lists; both methods return AlarmListResponse.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.AlarmListReqParams
import com.selmebex.dingbaoxin.net.response.AlarmListResponse

/**
 * 告警列表与工单列表（分页）
 */
class AlarmListRepository(private val alarmService: AlarmServiceClient) : BaseRepository() {

    /**
     * page, size, sort and asc go into the request unchanged, with no range checks here.
     */
    suspend fun getAlarmList(page: Int, size: Int, sort: String, asc: Boolean): HttpResult<AlarmListResponse> {
        return safeApiCall { executeResponse(alarmService.getAlarmList(AlarmListReqParams(page, size, sort, asc))) }
    }

    /**
     * Only page and size are passed, so sort and asc take whatever AlarmListReqParams sets when
     * they are omitted.
     */
    suspend fun getWorkOrderList(page: Int, size: Int): HttpResult<AlarmListResponse> {
        return safeApiCall { executeResponse(alarmService.getWorkOrderList(AlarmListReqParams(page, size))) }
    }
}
