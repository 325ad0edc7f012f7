/*
 * Mutable event id plus risk type, both empty by default.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class WorkOrderProcessReq(var eventId: String = "",var riskType: String = "") : Serializable
