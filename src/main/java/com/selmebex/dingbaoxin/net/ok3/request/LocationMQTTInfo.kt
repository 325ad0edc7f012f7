package com.selmebex.dingbaoxin.net.ok3.request

import com.google.gson.annotations.SerializedName
import com.selmebex.core.user.YmyUserManager
import java.io.Serializable

/**
 *      {
 *         "floorId": 0,  Integer    楼层id
 *         "x": 0,  double    x坐标
 *         "y": 0,  double    y坐标
 *         "direction": 0,  float    方向
 *         "distance": 0,  double    步数
 *         "timestamp": 0,  Long    回调时间戳
 *         "uuid": "string", String    标识"相当于uuid 一对一的情况下"
 *         "text": "string", String    名字
 *         "mapId": "string", String    //地图id
 *         "iconName": "string", String  //字段名称，显示路人
 *         "iconColorName": "string"   字段颜色，显示路人
 *       }
 */


class LocationMQTTInfo(
    @SerializedName("floorId")
    val floorId: Int = 0,// Integer	楼层id
    @SerializedName("x")
    val x: Double = 0.0,// double	x坐标
    @SerializedName("y")
    val y: Double = 0.0,// double	y坐标
    @SerializedName("direction")
    val direction: Float = 0f,// float	方向
    @SerializedName("distance")
    val distance: Double = 0.0,// double	步数
    @SerializedName("timestamp")
    val timestamp: Long = 0,// Long	回调时间戳
    @SerializedName("uuid")
    val uuid: String = YmyUserManager.user.userId,// String	标识"相当于uuid 一对一的情况下"
    @SerializedName("text")
    val name: String = YmyUserManager.user.realName,// String	名字
    @SerializedName("mapId")
    val mapId: String = YmyUserManager.mapId,// String	地图id
    @SerializedName("iconName")
    val iconName: String = "human",// String	字段名称，显示路人
    @SerializedName("iconColorName")
    val iconColorName: String = "green",// String	字段颜色，显示路人
) : Serializable
