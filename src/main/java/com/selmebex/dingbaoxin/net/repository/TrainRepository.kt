/*
 * Fetches training home data from a QuickApiClient: getUserTrainHome passes a lambda to
 * LearnBaseRepository's safeApiCall, and that lambda's helper feeds the client's getUserTrainHome
 * result to executeResponse to produce an HttpResult<TrainHomeResponse>.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.bean.TrainHomeResponse
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.learntiktok.net.ok3.LearnBaseRepository

class  TrainRepository(val service: QuickApiClient) : LearnBaseRepository() {

    suspend fun getUserTrainHome(  ) : HttpResult<TrainHomeResponse> {
        return safeApiCall(call = {
            doGetUserTrainHome()
        })
    }
    private suspend fun  doGetUserTrainHome( ): HttpResult<TrainHomeResponse> {
        return executeResponse(service.getUserTrainHome())
    }

}
