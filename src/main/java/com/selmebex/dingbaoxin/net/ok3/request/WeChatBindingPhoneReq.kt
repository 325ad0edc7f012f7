/*
 * Bundles unionId, token, code and phone; every field defaults to empty.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class WeChatBindingPhoneReq(
    val unionId: String = "",
    val token: String = "",
    val code: String = "",
    val phone: String = "",
) : Serializable
