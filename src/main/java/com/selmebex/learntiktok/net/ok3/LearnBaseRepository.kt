/*
 * Turns network calls into HttpResult values for repositories that extend this class. safeApiCall
 * runs a call and converts any thrown Exception into HttpResult.Error carrying the caller's
 * message. It logs the error and, on an HTTP 401, logs the user out. executeResponse maps the
 * server's own success flag in a LearnBaseResponse onto Success or Error.
 */
package com.selmebex.learntiktok.net.ok3

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.learntiktok.LearnInit
import com.selmebex.learntiktok.logger.YmyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

open class LearnBaseRepository {
    suspend fun <T : Any> safeApiCall(
        errorMessage: String = "", call: suspend () -> HttpResult<T>
    ): HttpResult<T> {
        try {
            return call.invoke()
        } catch (e: Exception) {
            // Only a 401 HttpException logs the user out; other codes and I/O failures only become
            // an Error.
            if (e is HttpException && e.code() == 401) {
                LearnInit.mLearnManager.doLogout()
            }
            YmyLogger.e(e.toString(), e)
            return HttpResult.Error(DBXHttpError(errorMessage, null, e))
        }
    }

    /**
     * suspend 挂起函数
     */
    suspend fun <T : Any> executeResponse(
        learnBaseResponse: LearnBaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): HttpResult<T> {
        // A reply with success=false is the server's message as DBXHttpError; successBlock runs before Success wraps body.
        return coroutineScope {
            learnBaseResponse.let {
                if (!it.success) {
                    // errorBlock finishes before the Error is returned, and successBlock never
                    // runs on this path.
                    errorBlock?.invoke(this)
                    // The labelled return leaves the coroutineScope block with this value,
                    // skipping the success branch.
                    return@coroutineScope HttpResult.Error(DBXHttpError(it.message, it.code))
                }
                successBlock?.invoke(this)
                HttpResult.Success(it.body)
            }
        }
    }

}
