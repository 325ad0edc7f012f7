/*
 * Serializable reply carrying only a message, which defaults to empty.
 */
package com.selmebex.learntiktok.net.ok3.reponse

import java.io.Serializable

data class EmptyResponse(val msg: String = "") : Serializable
