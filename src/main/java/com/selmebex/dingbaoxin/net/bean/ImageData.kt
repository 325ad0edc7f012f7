/*
 * One image entry inside MsgObjImage; Gson maps the capitalised JSON keys, and absent ones default
 * to zero or empty.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageData(
    @SerializedName("Type")
    val Type: Int = 0,
    @SerializedName("Height")
    val Height: Int = 0,
    @SerializedName("Width")
    val Width: Int = 0,
    @SerializedName("URL")
    val URL: String = "",
) : Serializable
