/*
 * Fetches the two badge counts through safeApiCall and executeResponse. A thrown exception and a
 * non-success server code both come back as HttpResult.Error.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.IMServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.ok3.reponse.ImNoticeResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.TrainUnreadInfo

/**
 * 通知角标：IM 未读通知数与培训待办数
 */
class IMNoticeRepository(val imService: IMServiceClient, val quickService: QuickApiClient) : BaseRepository() {

    /**
     * The token and company id are read from YmyUserManager at call time and passed to the IM
     * service as explicit arguments.
     */
    suspend fun getUnreadNoticeCount(): HttpResult<ImNoticeResponse> = safeApiCall {
        executeResponse(imService.getUnreadNoticeCount(YmyUserManager.getToken(), YmyUserManager.user.companyId.toString()))
    }

    suspend fun getTrainTaskCount(): HttpResult<TrainUnreadInfo> =
        safeApiCall { executeResponse(quickService.findTrainTaskCount()) }
}
