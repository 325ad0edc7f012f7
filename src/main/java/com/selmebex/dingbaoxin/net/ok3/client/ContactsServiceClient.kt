package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import retrofit2.http.POST

/**
 * 通讯录服务端接口
 */
interface ContactsServiceClient {

    /**
     * 获取部门和人员通讯录信息
     */
    @POST("/api/department/contacts")
    suspend fun getContactsData(): BaseResponse<JsonArray>
}
