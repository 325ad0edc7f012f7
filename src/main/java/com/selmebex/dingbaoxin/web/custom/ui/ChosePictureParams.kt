/*
 * Serializable picture-choice options; by default needvideo is 1 and maxnum is 9.
 */
package com.selmebex.dingbaoxin.web.custom.ui

import java.io.Serializable

data class ChosePictureParams(
    val needvideo: Int = 1,
    val maxnum: Int = 9
) : Serializable
