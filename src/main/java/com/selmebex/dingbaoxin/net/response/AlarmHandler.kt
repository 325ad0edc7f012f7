/*
 * Holds one alarm handling record with its handler, status, reason, remark and media URLs. Every
 * field has a default, so it can be built with no arguments, and Serializable lets it pass through
 * Java serialization.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class AlarmHandler(
    val action: String = "",
    val alarmId: Int = 0,
    val alarmLiable: String = "",
    val attachments: String = "",
    val photoVideoUrls: ArrayList<String> = ArrayList(),
    val handlerId: Int = 0,
    val id: Int = 0,
    val inTime: Long = 0,
    val isFirst: Int = 0,
    val reason: Int = 0,
    val remark: String = "",
    val status: Int = 0,
    val targets: Int = 0,
    val handlerName: String = "",
    val avatarUrl: String = ""
) : Serializable
