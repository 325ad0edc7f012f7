/*
 * Serializable request with drill, event and group ids and an integer level.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class AlarmToYAYLReqParams(
    val drillId:String = "",
    val eventId:String = "",
    val groupId:String = "",
    val level:Int = 0
) :Serializable
