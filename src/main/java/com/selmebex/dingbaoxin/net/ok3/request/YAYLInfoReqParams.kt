/*
 * Wraps one read-only drill id, empty when none is passed.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class YAYLInfoReqParams(
    val drillId: String = "",
) : Serializable
