/*
 * Holds the outer QR JSON: an event type plus its raw data object.
 */
package com.selmebex.dingbaoxin.qrcode

import com.google.gson.JsonObject

const val EVENT_TYPE_TRAIN = "train"

data class ScannerData(
    val eventType: String,
    val data: JsonObject
)
