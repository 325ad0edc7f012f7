/*
 * The class is sealed, so callers can branch with an exhaustive when over Success and Error.
 */
package com.selmebex.core

/**
 * 网络请求结果：成功带数据，失败带异常（服务端业务错误为 DBXHttpError）
 */
sealed class HttpResult<out T> {

    data class Success<out T>(val data: T) : HttpResult<T>()

    data class Error(val exception: Exception) : HttpResult<Nothing>()
}
