/*
 * Serializable request holding a single drill id, empty by default.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class DrillInfoReqParams(
    val drillId:String = ""
) :Serializable
