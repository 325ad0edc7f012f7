/*
 * Wraps a single mutable event id, empty unless given.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class WorkOrderInfoReq(var eventId: String = "") : Serializable
