package com.selmebex.core.exts

import com.orhanobut.logger.Logger
import java.net.URLDecoder

/**
 * 带标签的日志方法，消息先做 URL 解码
 */
fun loggerTV(tag: String, str: String, vararg args: Any) {
    // Decoding turns '+' into a space and "%2F" into '/'. A message that doesn't decode, such as
    // one with a "%s" placeholder, is logged as given.
    Logger.t(tag).v(runCatching { URLDecoder.decode(str, "UTF-8") }.getOrDefault(str), *args)
}

fun loggerTD(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).d(runCatching { URLDecoder.decode(str, "UTF-8") }.getOrDefault(str), *args)
}

fun loggerTI(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).i(runCatching { URLDecoder.decode(str, "UTF-8") }.getOrDefault(str), *args)
}

fun loggerTW(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).w(runCatching { URLDecoder.decode(str, "UTF-8") }.getOrDefault(str), *args)
}

fun loggerTE(tag: String, str: String, vararg args: Any) {
    Logger.t(tag).e(runCatching { URLDecoder.decode(str, "UTF-8") }.getOrDefault(str), *args)
}
