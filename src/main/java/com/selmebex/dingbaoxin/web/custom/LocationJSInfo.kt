/*
 * Immutable value holding x, y, floor id, distance and direction.
 */
package com.selmebex.dingbaoxin.web.custom

data class LocationJSInfo(
    val x: Double,
    val y: Double,
    val floorId: Int,
    val distance: Double,
    val direction: Float
)
