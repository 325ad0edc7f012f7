/*
 * Gson reads one device row of an XJListInfo deviceList. lastTime is an Int, so a missing key
 * leaves 0.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

data class XJDeviceItemInfo(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("inspectionName")
    val inspectionName: String = "",
    @SerializedName("lastTime")
    val lastTime: Int = 0
)
