/*
 * Image message content as a list of ImageData entries, empty when absent.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjImage(
    @SerializedName("ImageInfoArray")
    val ImageInfoArray: List<ImageData> = arrayListOf()
) : Serializable
