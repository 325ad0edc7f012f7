package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.request.AddAlarmGroupReq

/**
 * IM 群聊相关请求
 */
class IMRepository(val service: UserServiceClient) : BaseRepository() {

    /**
     * Joins the current user (AddAlarmGroupReq's defaults) to the event's group chat.
     */
    suspend fun addAlarmGroup(groupId: String, eventId: String, opUserId: String): HttpResult<EmptyResponse> =
        safeApiCall { executeResponse(service.addAlarmGroup(AddAlarmGroupReq(groupId, eventId, opUserId))) }
}
