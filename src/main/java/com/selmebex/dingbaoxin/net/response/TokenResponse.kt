/*
 * Pairs a token string with its expiresIn value, both defaulting to empty or zero.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class TokenResponse(

    val expiresIn: Long =0,
    val token: String = ""
) : Serializable
