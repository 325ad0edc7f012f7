/*
 * Wraps one mutable event id, defaulting to an empty string.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class YHPCInfoReqParams(
    var eventId: String = "",
) : Serializable
