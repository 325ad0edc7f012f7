/*
 * Fetches an alarm's history, timeline and current-user status from AlarmServiceClient; each
 * method wraps the id in AlarmInfoReqParams and runs both the service call and executeResponse
 * inside safeApiCall.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.AlarmInfoReqParams
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse
import com.selmebex.dingbaoxin.net.response.AlarmTimeLineItem

/**
 * 告警详情：处理记录、时间轴、当前用户状态
 */
class AlarmDetailRepository(
    val alarmService: AlarmServiceClient,
) : BaseRepository() {

    suspend fun getAlarmHistoryInfo(alarmId: String): HttpResult<AlarmHistoryInfoResponse> {
        return safeApiCall { executeResponse(alarmService.getAlarmHistoryInfo(AlarmInfoReqParams(alarmId))) }
    }

    /**
     * Same request shape as the history call; only the endpoint and result type differ.
     */
    suspend fun getAlarmTimeLine(alarmId: String): HttpResult<ArrayList<AlarmTimeLineItem>> {
        return safeApiCall { executeResponse(alarmService.getAlarmTimeLine(AlarmInfoReqParams(alarmId))) }
    }

    /**
     * The result carries a bare Int status rather than a response object.
     */
    suspend fun getCurrentUserAlarmStatus(alarmId: String): HttpResult<Int> {
        return safeApiCall { executeResponse(alarmService.getCurrentUserAlarmStatus(AlarmInfoReqParams(alarmId))) }
    }
}
