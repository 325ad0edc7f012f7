/*
 * Form-encoded Retrofit call that fetches the unread notice count for the notification badge.
 */
package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.ImNoticeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IMServiceClient {

    /**
     * 获取通知角标
     * @param token,company_id
     */
    @FormUrlEncoded
    @POST("/api/notice/unread_count")
    suspend fun getUnreadNoticeCount(@Field("token") token: String?,
                                     @Field("company_id") company_id: String?
    ): BaseResponse<ImNoticeResponse>
}
