/*
 * Loads one device's alarm history as a list, through the same safeApiCall and executeResponse
 * path as the other repositories.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.DeviceHistoryReqParams
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem

/**
 * 设备的历史告警
 */
class DeviceHistoryListRepository(private val alarmService: AlarmServiceClient) : BaseRepository() {

    /**
     * deviceId is sent as-is in DeviceHistoryReqParams; the service call itself runs inside the
     * safeApiCall block.
     */
    suspend fun getDeviceHistoryList(deviceId: String): HttpResult<ArrayList<DeviceHistoryAlarmResponseItem>> {
        return safeApiCall { executeResponse(alarmService.getDeviceAlarmHistory(DeviceHistoryReqParams(deviceId))) }
    }
}
