/*
 * Keeps the list of event ids that need location reporting, stored in UserPreference under
 * "need_location_event_ids", and starts or stops the MQTT service and the location listener to
 * match. Each fix from LocationHelper is filtered against the last cached position and, while MQTT
 * is connected, published as JSON. A failed publish stops the service and fetches fresh MQTT
 * credentials; once those arrive, the id list is reloaded and the server is asked again. The
 * server's locationCheck answer decides whether reporting goes on or is torn down. Network calls
 * run on IO and their results are handled on the main thread.
 */
package com.selmebex.dingbaoxin.manager

import com.orhanobut.logger.Logger
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.UserPreference
import com.selmebex.dingbaoxin.mqtt.DBXMqttService
import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.LocationServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.UserMqttInfoResponse
import com.selmebex.dingbaoxin.net.ok3.request.LocationMQTTInfo
import com.selmebex.dingbaoxin.net.repository.LocationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object EventLocationManager : LocationHelper.LocationListener {
    val repository = LocationRepository(
        DBXRetrofitClient.getService(
            LocationServiceClient::class.java,
            AppBaseServiceClient.DBX_JAVA_BASE_URL
        )
    )
    /**
     * The in-memory id list. addEventId writes it to preferences, and checkNeedStartSendLocation
     * replaces it with the stored copy.
     */
    private var needLocationEventIdList = arrayListOf<String>()

    /**
     * 判断是否需要上报定位
     */
    fun checkNeedStartSendLocation() {
        // Returns before loading the list, so nothing starts until the MQTT settings are ready.
        if (!DBXMqttService.isReady()){
            Logger.e("DBXMqttService not ready")
            return
        }
        needLocationEventIdList = UserPreference.getValue(
            "need_location_event_ids", arrayListOf<String>()
        ) as ArrayList<String>
        checkNeedLocationRequest()
    }

    /**
     * True while this object is registered with LocationHelper.
     */
    var hasStartEventLocation = false

    /**
     * 获取mqtt连接信息
     */
    fun getMQTTInfo() {
        GlobalScope.launch(Dispatchers.Main) {   //发起网络请求
            val deferred = async(Dispatchers.IO) {
                repository.getMqttToken()
            }
            val result = deferred.await()
            if (result is HttpResult.Success) {
                val mqttInfoResponse = result.data as UserMqttInfoResponse
                DBXMqttService.setMqttSettingInfo(
                    mqttInfoResponse.clientId,
                    mqttInfoResponse.host,
                    mqttInfoResponse.username,
                    mqttInfoResponse.password
                )
                // Now that the credentials are set, reload the ids and ask the server again, which
                // can restart reporting after a publish failure.
                checkNeedStartSendLocation()
            } else if (result is HttpResult.Error) {
                // Uses the DBXHttpError message if there is one, otherwise the exception message
                // or an empty string; the text is only logged.
                val message = if (result.exception is DBXHttpError) {
                    val errorResponse = (result.exception as DBXHttpError)
                    errorResponse.mErrorMessage
                } else {
                    if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message else ""
                }
                Logger.e("getMQTTInfo error: $message")
            }
        }
    }

    /**
     * 添加需要定位上报的eventId
     */
    fun addEventId(eventId: String) {
        // A duplicate id returns early, so nothing is restarted and nothing is written again.
        if (needLocationEventIdList.contains(eventId)) return
        needLocationEventIdList.add(eventId)
        startMqttAndRegisterListener()
        UserPreference.putValue("need_location_event_ids", needLocationEventIdList)
    }

    /**
     * 启动Mqtt和监听器
     */
    fun startMqttAndRegisterListener() {
        // The service is started only if it is ready and not already started, but the location
        // listener is registered in every case.
        if (DBXMqttService.serviceStatus != DBXMqttService.SERVICE_STATUS_STARTED && DBXMqttService.isReady())
            DBXMqttService.startService()
        LocationHelper.startEventLocation(this)
        hasStartEventLocation = true
    }

    /**
     * 移除需要定位上报的eventId
     */
    fun removeEventId(eventId: String) {
        needLocationEventIdList.remove(eventId)
        // Teardown happens only once the last id is removed.
        checkNeedUnRegisterListener()
    }

    /**
     * 移除所有需要定位上报的eventId
     */
    fun removeAllEventId() {
        needLocationEventIdList.clear()
        // Rather than tearing down directly, this lets the server answer decide whether reporting
        // stops.
        checkNeedLocationRequest()
    }

    /**
     * 关闭Mqtt和监听器的时机
     */
    private fun checkNeedUnRegisterListener() {
        if (needLocationEventIdList.isEmpty()) {
            LocationHelper.removeEventLocation(this)
            hasStartEventLocation = false
            if (DBXMqttService.serviceStatus == DBXMqttService.SERVICE_STATUS_STARTED)
                DBXMqttService.stopService()

        }
    }

    /**
     * 移除Mqtt和监听器
     */
    fun removeRegisterListener() {
        // Tears down even if ids remain, and also empties the list.
        LocationHelper.removeEventLocation(this)
        hasStartEventLocation = false
        needLocationEventIdList.clear()
        if (DBXMqttService.serviceStatus == DBXMqttService.SERVICE_STATUS_STARTED)
            DBXMqttService.stopService()
    }

    private var cacheFloorId = 0

    fun getCacheFloorId(): Int {
        return cacheFloorId
    }

    fun setCacheFloorId(cacheFloorId: Int) {
        this.cacheFloorId = cacheFloorId
    }

    var cacheX: Double = 0.0
    var cacheY: Double = 0.0
    private var uploadLocationCount = 0
    private const val checkNeedLocationRate = 10

    /**
     * 数据是否有效
     */
    private fun isValidData(x: Double, y: Double, floorId: Int): Boolean {
        // A fix counts as new if x or y moved more than 0.5, or the floor changed. For example,
        // cache (1.0, 1.0) on floor 3 and a new fix (1.3, 1.2) on floor 3 is skipped.
        return Math.abs(x - cacheX) > 0.5
                || Math.abs(y - cacheY) > 0.5
                || floorId != cacheFloorId
    }

    override fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float) {
        // The count runs 1 to 10. On the eleventh fix it asks the server and resets to 0.
        uploadLocationCount += 1
        if (uploadLocationCount > checkNeedLocationRate) {
            checkNeedLocationRequest()
            uploadLocationCount = 0
        }
        // The cache is cleared when the count is 5, 10 or freshly reset to 0, so those fixes are
        // always published.
        if (uploadLocationCount % 5 == 0) {
            cacheX = 0.0
            cacheY = 0.0
            cacheFloorId = 0
        }
        // The cache is updated before the connection check, so a fix taken while disconnected
        // still becomes the comparison point.
        if (!isValidData(x, y, floorId)) return
        cacheX = x
        cacheY = y
        cacheFloorId = floorId
        val locationMQTTInfo = LocationMQTTInfo(
            floorId, x, y, direction, distance, System.currentTimeMillis() / 1000
        )
        if (DBXMqttService.mqttStatus == DBXMqttService.MQTT_STATUS_CONNECTEDED) {
            val data = GsonUtils.mGson.toJson(locationMQTTInfo)
            val success = DBXMqttService.publishMessage(floorId, data)
            // If a publish fails, the service is stopped and new credentials are requested;
            // getMQTTInfo then runs the check again.
            if (!success) {
                DBXMqttService.stopService()
                getMQTTInfo()
            }
        }
    }

    private fun checkNeedLocationRequest() {
        sendLocationToServer()
    }

    private fun sendLocationToServer() = GlobalScope.launch(Dispatchers.Main) {
        val deferred = async(Dispatchers.IO) {
            repository.locationCheck()
        }
        val result = deferred.await()
        if (result is HttpResult.Success) {
            val isNeedLocation = result.data as Boolean

            // False clears the ids and stops everything. True makes sure MQTT and the listener are
            // running.
            if (!isNeedLocation) removeRegisterListener() else {
                startMqttAndRegisterListener()
                Logger.e("需要上报定位")
            }
        } else if (result is HttpResult.Error) {
            if (result.exception is DBXHttpError) {
                val errorResponse = (result.exception as DBXHttpError)
                errorResponse.mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(result.exception.message)) result.exception.message else ""
            }
        }
    }
}
