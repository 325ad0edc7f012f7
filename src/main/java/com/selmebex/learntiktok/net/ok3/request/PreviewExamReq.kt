/*
 * Request body carrying only an integer id, defaulting to zero.
 */
package com.selmebex.learntiktok.net.ok3.request

data class PreviewExamReq(
    val id: Int = 0
)
