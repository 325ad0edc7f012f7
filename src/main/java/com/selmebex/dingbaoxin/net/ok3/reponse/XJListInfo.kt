/*
 * Gson fills deviceList with XJDeviceItemInfo items. Without that key the list stays empty rather
 * than null.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

data class XJListInfo(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("deviceList")
    val deviceList: List<XJDeviceItemInfo> = emptyList(),
    @SerializedName("title")
    val title: String = ""
)
