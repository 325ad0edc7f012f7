/*
 * Describes one task record that Gson decodes from JSON. It mixes string, integer, boolean and
 * double fields, and it implements Serializable so Java serialization can write it.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson uses
 * that constructor when it exists, so keys missing from the JSON keep their defaults (empty
 * string, 0, false or 0.0) rather than becoming null. openTime and finishTime are Int here, while
 * YAYLToImInfo holds its times as Long.
 */
data class YAYLTaskInfo(
    @SerializedName("action")
    val action: String = "",
    @SerializedName("corrected")
    val corrected: Boolean = false,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("deviceTypeAlias")
    val deviceTypeAlias: String = "",
    @SerializedName("eventId")
    val eventId: String = "",
    @SerializedName("floorId")
    val floorId: Int = 0,
    @SerializedName("floorName")
    val floorName: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("linkage")
    val linkage: String = "",
    @SerializedName("principalId")
    val principalId: String = "",
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("teamId")
    val teamId: Int = 0,
    @SerializedName("timeLimit")
    val timeLimit: Int = 0,
    @SerializedName("openTime")
    val openTime: Int = 0,
    @SerializedName("finishTime")
    val finishTime: Int = 0,
    @SerializedName("x")
    val x: Double = 0.0,
    @SerializedName("y")
    val y: Double = 0.0
) : Serializable
