package com.selmebex.dingbaoxin.net.ok3

import com.orhanobut.logger.Logger
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class BaseRepository {
    /**
     * Any exception thrown by call (no connection, HTTP error, bad JSON) becomes HttpResult.Error
     * carrying errorMessage and the cause. call comes last, so callers pass it as a trailing lambda
     * or by name.
     */
    suspend fun <T> safeApiCall(
        errorMessage: String = "", call: suspend () -> HttpResult<T>
    ): HttpResult<T> {
        return try {
            call.invoke()
        } catch (e: Exception) {
            Logger.e(e, e.toString())
            HttpResult.Error(DBXHttpError(errorMessage, null, e))
        }
    }

    /**
     * Success with the payload when the server reports success; otherwise the server's message and
     * code as DBXHttpError, which callers show.
     */
    suspend fun <T> executeResponse(
        response: BaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): HttpResult<T> {
        return coroutineScope {
            if (response.isSuccess) {
                successBlock?.invoke(this)
                HttpResult.Success(response.data)
            } else {
                errorBlock?.invoke(this)
                HttpResult.Error(DBXHttpError(response.msg, response.code))
            }
        }
    }
}
