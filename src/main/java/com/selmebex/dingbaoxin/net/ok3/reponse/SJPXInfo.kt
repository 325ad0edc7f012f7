package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/*随机培训接口*/
data class SJPXInfo(
    @SerializedName("modelId")
    val modelId: String = "",
    @SerializedName("isRater")
    val isRater: Boolean = false
)
