/*
 * Checks for an app upgrade through a QuickApiClient, using the safeApiCall-then-executeResponse
 * pattern from LearnBaseRepository and returning the JsonArray payload in an HttpResult.
 */
package com.selmebex.dingbaoxin.net.repository

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.request.checkAppVersionReq
import com.selmebex.learntiktok.net.ok3.LearnBaseRepository

class UpgradeRepository(val service: QuickApiClient) : LearnBaseRepository() {
    suspend fun checkAppUpgrade(): HttpResult<JsonArray> {
        return safeApiCall(call = {
            doCheckAppUpgrade()
        })
    }

    private suspend fun  doCheckAppUpgrade(): HttpResult<JsonArray> {
        // A fresh request object is built on every call, so no request state carries over between
        // checks.
        val req= checkAppVersionReq()
        return executeResponse(service.checkAppUpgrade(req))
    }
}
