package com.selmebex.core.base

/**
 * 服务端返回的业务错误；mErrorMessage 是服务端给出的提示文字，errorCode 是服务端的错误码（可为空）
 */
class DBXHttpError(
    val mErrorMessage: String,
    val errorCode: Int? = null,
    cause: Throwable? = null
) : Exception(mErrorMessage, cause)
