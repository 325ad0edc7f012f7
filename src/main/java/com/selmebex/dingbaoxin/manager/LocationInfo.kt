/*
 * Holds one position reading, with coordinates, floor, accuracy and direction, as a LiveEvent that
 * can be posted on the event bus.
 */
package com.selmebex.dingbaoxin.manager

import com.jeremyliao.liveeventbus.core.LiveEvent

data class LocationInfo(val x: Double, val y: Double, val floorId: Int, val distance: Double, val direction: Float) : LiveEvent
