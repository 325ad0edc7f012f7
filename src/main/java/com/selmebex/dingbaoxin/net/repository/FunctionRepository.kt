/*
 * Fetches a function bar by id and the function-module map from FunctionClient. Each public method
 * calls safeApiCall on a private helper that does the service call and then executeResponse, so
 * both steps sit inside the wrapper.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.core.bean.FunctionInfo
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.FunctionClient
import com.selmebex.dingbaoxin.net.ok3.reponse.FunctionResponse

class FunctionRepository(val service: FunctionClient) :
    BaseRepository() {

    /**
     * 通过功能id获取功能条
     */
    suspend fun getFunctionBarData(functionId: String): HttpResult<FunctionResponse> {
        return safeApiCall {
            getFunctionBarDataPost(functionId)
        }
    }

    /**
     * Private: only getFunctionBarData calls it, from inside safeApiCall.
     */
    private suspend fun getFunctionBarDataPost(functionId: String): HttpResult<FunctionResponse> {
        val response = service.getFunctionBarData(functionId)
        return executeResponse(response)
    }

    /**
     * 获取功能模块。
     */
    suspend fun getFunctionalInfo(): HttpResult<Map<String, ArrayList<FunctionInfo>>> {
        return safeApiCall {
            doGetFunctionalInfo()
        }
    }

    /**
     * The result maps string keys to lists of FunctionInfo.
     */
    private suspend fun doGetFunctionalInfo(): HttpResult<Map<String, ArrayList<FunctionInfo>>> {
        val response = service.getFunctionalInfo()
        return executeResponse(response)
    }

}
