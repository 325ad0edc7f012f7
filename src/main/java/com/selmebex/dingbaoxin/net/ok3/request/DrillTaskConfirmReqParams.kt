/*
 * Serializable request with a drill id and its task ids held in one string.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class DrillTaskConfirmReqParams(
    val drillId:String = "",
    val taskIds:String = "",//任务id
) :Serializable
