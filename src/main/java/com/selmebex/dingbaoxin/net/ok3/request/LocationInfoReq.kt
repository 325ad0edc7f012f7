package com.selmebex.dingbaoxin.net.ok3.request

import com.google.gson.annotations.SerializedName
import com.selmebex.core.user.YmyUserManager
import java.io.Serializable

/**
 * @Description: 位置上传信息
 */
class LocationInfoReq(
    @SerializedName("eventId")
    val eventId: String = "",//  	string	非必选	事件id  (例如工单、报修、巡查、预警的id    )
    @SerializedName("floorId")
    val floorId: Int = 0,//  	number	非必选	楼层id
    @SerializedName("timestamp")
    val timestamp: Long = 0L,//  	long	非必选	时间戳
    @SerializedName("userId")
    val userId: String = "",//    用户id
    @SerializedName("x")
    val x: Double = 0.0,//    number	x坐标
    @SerializedName("y")
    val y: Double = 0.0,//    number	y坐标
    @SerializedName("direction")
    val direction: Float = 0f,//        number	非必选	方向
    @SerializedName("distance")
    val distance: Double = 0.0,//        number	非必选	步数
    @SerializedName("eventType")
    val eventType: Int = 0,//    number	事件类型  ("预警"=>1,"巡查"=>2,"演练"=>3,"交接班"=>4,"工单"=>5,"报修"=>6,"培训"=>7)
    @SerializedName("mapId")
    val mapId: String = YmyUserManager.mapLocationId,//    string	地图id
) : Serializable
