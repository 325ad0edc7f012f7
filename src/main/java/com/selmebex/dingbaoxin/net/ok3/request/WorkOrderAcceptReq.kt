package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 *认领工单
 */
class WorkOrderAcceptReq(var eventId: String = "") : Serializable
