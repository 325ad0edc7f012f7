/*
 * Retrofit suspend endpoints that list alarms and apply an action to one alarm, each a POST
 * answered with BaseResponse.
 */
package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.request.AlarmV2Request
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 告警列表
 */
interface AlarmV2Client {

    /**
     * Sends no body and returns an untyped JsonArray that callers parse themselves.
     */
    @POST("/api/case/alarm/list")
    suspend fun getAlarmListInfo(): BaseResponse<JsonArray>

    /**
     * id fills the path and act goes in the query string.
     */
    @POST("/api/event/act/alarm/{id}")
    suspend fun doAlarmAction(
        @Path("id") id: Int,
        @Query("act") act: String,
        @Body params: AlarmV2Request
    ): BaseResponse<String>
}
