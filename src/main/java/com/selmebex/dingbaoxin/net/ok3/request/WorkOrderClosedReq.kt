/*
 * Mutable event id and status pair; both default to empty strings.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class WorkOrderClosedReq(var eventId: String = "", var status: String = "") : Serializable
