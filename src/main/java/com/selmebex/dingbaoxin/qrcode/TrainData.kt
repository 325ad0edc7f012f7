/*
 * Holds the training payload parsed from a scanned code's data object.
 */
package com.selmebex.dingbaoxin.qrcode

data class TrainData(
    val id: Int,
    val show_type: String
)
