/*
 * Retrofit suspend endpoints that fetch emergency plan data and apply an action to one plan entry.
 */
package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.dingbaoxin.eventv2.model.YJYAInfo
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.request.YJYAV2Request
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 应急预案
 */
interface YJYAV2Client {

    @POST("/api/case/emergency/list")
    suspend fun getEmergencyInfo(): BaseResponse<YJYAInfo>

    /**
     * id fills the path and act is sent as a query parameter, alongside the JSON body.
     */
    @POST("/api/event/act/emergency/{id}")
    suspend fun doEmergencyAction(
        @Path("id") id: Int,
        @Query("act") act:String,
        @Body params: YJYAV2Request
    ): BaseResponse<String>
}
