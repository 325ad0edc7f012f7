package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/*菜单*/
data class MenuInfo(
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("url")
    val url: String = ""
)
