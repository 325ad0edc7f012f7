package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.UserMqttInfoResponse
import com.selmebex.dingbaoxin.net.ok3.request.LocationInfoReq
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 位置服务端接口
 */
interface LocationServiceClient {

    /**
     * 上传位置
     */
    @POST("/api/location/upload")
    suspend fun locationUpload(@Body params: List<LocationInfoReq>): BaseResponse<Boolean>

    /**
     * 获取Mqtt的Token
     */
    @POST("/api/mqtt/p/app")
    suspend fun getMqttToken(): BaseResponse<UserMqttInfoResponse>

    /**
     * 位置自检
     */
    @POST("/api/case/location/check")
    suspend fun locationCheck(): BaseResponse<Boolean>
}
