/*
 * Carries event id, content and event type; each defaults to empty.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class SendMessageByAdminReqParams(
    val eventId: String = "",
    val content: String = "",
    val event_type: String = "",
) : Serializable
