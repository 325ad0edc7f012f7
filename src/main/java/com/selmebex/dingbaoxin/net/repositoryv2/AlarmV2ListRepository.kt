/*
 * Wraps the alarm client's calls as suspend functions that return HttpResult values. Each public
 * method builds its request body, then runs a private helper inside safeApiCall. The helper calls
 * the client and passes the raw response through executeResponse. The four alarm operations all go
 * through one client call, doAlarmAction, and differ only in the action string and in whether the
 * body carries data.
 */
package com.selmebex.dingbaoxin.net.repositoryv2

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmV2Client
import com.selmebex.dingbaoxin.net.ok3.request.AlarmInfoReqParams
import com.selmebex.dingbaoxin.net.request.AlarmV2Request

class AlarmV2ListRepository(
    private val service: AlarmV2Client
) : BaseRepository() {

    /**
     * 获取报警列表
     */
    suspend fun getAlarmListInfo(): HttpResult<JsonArray?> {
        AlarmInfoReqParams()
        return safeApiCall(call = {
            doGetAlarmListInfo()
        })
    }

    private suspend fun doGetAlarmListInfo(): HttpResult<JsonArray?> {
        // The list fetch takes no arguments, so the client call is its only input.
        val response = service.getAlarmListInfo()
        return executeResponse(response)
    }

    /**
     * 处理报警
     */
    suspend fun requestConductAlarm(
        id: Int,           // 路径参数：报警ID
        reason: Int,       // 原因ID
        desc: String,      // 处理意见
        images: String     // 图片ID
    ): HttpResult<String> {
        // 构建请求体
        val request = AlarmV2Request(reason = reason, remark = desc, imags = images)

        // The request body is built before safeApiCall, so only the network call runs inside the
        // wrapper.
        return safeApiCall(call = {
            doRequestConductAlarm(id = id, params = request)
        })
    }


    /**
     * 处理报警，发送请求
     */
    private suspend fun doRequestConductAlarm(id: Int, params: AlarmV2Request): HttpResult<String> {
        // Only this action sends a filled body; the read, arrived and emergency actions send an
        // empty AlarmV2Request.
        val response = service.doAlarmAction(
            id = id, act = handle_alarm_action_handle, params = params
        )
        return executeResponse(response)
    }

    /**
     * 接收报警
     */
    suspend fun requestAcceptAlarm(alarmId: Int): HttpResult<String> = safeApiCall(call = {
        doRequestAcceptAlarm(id = alarmId)
    })


    /**
     * 接收报警，发送请求
     */
    private suspend fun doRequestAcceptAlarm(id: Int): HttpResult<String> {
        // The read action carries no data, so a default-constructed request body is sent.
        val params = AlarmV2Request()

        val response = service.doAlarmAction(
            id = id, act = handle_alarm_action_read, params = params
        )
        return executeResponse(response)
    }

    /**
     * 到达现场
     */
    suspend fun requestArrivedAlarm(alarmId: Int): HttpResult<String> = safeApiCall(call = {
        doRequestArrivedAlarm(id = alarmId)
    })


    /**
     * 到达现场，发送请求
     */
    private suspend fun doRequestArrivedAlarm(id: Int): HttpResult<String> {
        // Same empty body as the read action; only the action string differs.
        val params = AlarmV2Request()

        val response = service.doAlarmAction(
            id = id, act = handle_alarm_action_arrived, params = params
        )
        return executeResponse(response)
    }

    /**
     * 转紧急
     */
    suspend fun requestAlarmToEmergency(alarmId: Int): HttpResult<String> = safeApiCall(call = {
        doRequestAlarmToEmergency(id = alarmId)
    })

    /**
     * 转为紧急，发送请求
     */
    private suspend fun doRequestAlarmToEmergency(id: Int): HttpResult<String> {
        // The body is empty again, so the transEmergency action string alone sets this call apart
        // from the accept and arrived calls.
        val params = AlarmV2Request()

        val response = service.doAlarmAction(
            id = id, act = handle_alarm_action_to_emergency, params = params
        )
        return executeResponse(response)
    }
}
