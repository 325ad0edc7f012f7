/*
 * Serializable holder of a single record_id, which defaults to -1 when built without an argument.
 */
package com.selmebex.learntiktok.net.ok3.reponse

import java.io.Serializable

data class TrainExamResponse(
    val record_id: Int = -1
) : Serializable
