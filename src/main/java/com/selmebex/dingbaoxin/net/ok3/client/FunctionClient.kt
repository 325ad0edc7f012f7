package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.core.bean.FunctionInfo
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.FunctionResponse
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 功能列表
 */
interface FunctionClient {

    /**
     * 获取首页功能列表
     */
    @POST("/api/company/functional/all")
    suspend fun getFunctionalInfo(): BaseResponse<Map<String, ArrayList<FunctionInfo>>>

    /**
     * 获取功能数据
     */
    @POST("/api/company/functional/info/{functionId}")
    suspend fun getFunctionBarData(@Path("functionId") functionId: String): BaseResponse<FunctionResponse>
}
