/*
 * Retrofit suspend endpoints for the app upgrade check and training counts; two replies use
 * LearnBaseResponse and one uses BaseResponse, so callers unwrap them differently.
 */
package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.bean.TrainHomeResponse
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.TrainUnreadInfo
import com.selmebex.dingbaoxin.net.request.checkAppVersionReq
import com.selmebex.learntiktok.net.ok3.LearnBaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A leading slash makes each path resolve from the host root of the base URL, dropping any path
 * the base URL carries.
 */
interface QuickApiClient {

    /**
     * 检测当前app状态
     */
    @POST("/quickApi/checkAppUpgrade")
    suspend fun checkAppUpgrade(@Body params: checkAppVersionReq): LearnBaseResponse<JsonArray>

    /**
     * 获取培训工单需要处理的总数
     */
    @POST("/findTrainTaskCount")
    suspend fun findTrainTaskCount():BaseResponse<TrainUnreadInfo>

    /**
     * 获取用户培训首页信息
     */
    @POST("/getUserTrainHome")
    suspend fun getUserTrainHome(): LearnBaseResponse<TrainHomeResponse>
}
