/*
 * A Serializable holder for one mutable integer, current, which starts at 0.
 */
package com.selmebex.dingbaoxin.net.bean

import java.io.Serializable

data class TrainHomeResponse(var current: Int = 0): Serializable
