/*
 * Carries one message record that Gson maps field by field, naming the sender and a timestamp and
 * holding its content as an ordered list of MsgObjBean parts; defaults fill absent fields, and id
 * alone is mutable.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HandOverMsgBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("fromAccount")
    val fromAccount: String = "",
    @SerializedName("msgObj")
    val msgObj: List<MsgObjBean> = emptyList(),
    @SerializedName("msgTimeStamp")
    val msgTimeStamp: Long = 0,
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("realName")
    val realName: String = "",
    @SerializedName("avatarUrl")
    val avatarUrl: String = ""
) : Serializable
