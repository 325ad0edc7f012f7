package com.selmebex.core.exts

import com.orhanobut.logger.Logger
import java.net.URLDecoder

/**
 * 带标签的日志方法，消息先做 URL 解码
 */
fun loggerTV(tag: String, str: String, vararg args: Any) {
    // Decoding turns '+' into a space and "%2F" into '/'. A '%' not followed by two hex digits
    // makes decode throw before anything is logged.
    Logger.t(tag).v(URLDecoder.decode(str, "UTF-8"), *args)
}

fun loggerTD(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).d(URLDecoder.decode(str, "UTF-8"), *args)
}

fun loggerTI(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).i(URLDecoder.decode(str, "UTF-8"), *args)
}

fun loggerTW(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).w(URLDecoder.decode(str, "UTF-8"), *args)
}

fun loggerTE(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).e(URLDecoder.decode(str, "UTF-8"), *args)
}
