/*
 * Holds an alarm reason code, remark and image string, with -1 and empty strings as defaults.
 */
package com.selmebex.dingbaoxin.net.request

data class AlarmV2Request(
    val reason: Int = -1,
    val remark: String = "",
    val imags: String = ""
)
