/*
 * Sends location data and fetches MQTT user info through a LocationServiceClient. Each public
 * suspend function passes a lambda that calls its private helper to the inherited safeApiCall. The
 * helper invokes the matching client method and hands its result to executeResponse, so all three
 * return an HttpResult built by those two base-class steps.
 */
package com.selmebex.dingbaoxin.net.repository

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.LocationServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.UserMqttInfoResponse
import com.selmebex.dingbaoxin.net.ok3.request.LocationInfoReq

class LocationRepository( val service: LocationServiceClient) : BaseRepository() {
    /**
     * The list goes to locationUpload unchanged; an empty list is not filtered or checked here.
     */
    suspend fun sendLocationInfo(params: MutableList<LocationInfoReq>): HttpResult<Boolean> {
        return safeApiCall(call = {
            sendLocationInfoPost(params)
        })
    }

    private suspend fun sendLocationInfoPost(params: MutableList<LocationInfoReq>): HttpResult<Boolean> {
        return executeResponse(service.locationUpload(params))
    }

    suspend fun locationCheck(): HttpResult<Boolean> {
        return safeApiCall(call = {
            locationCheckPost()
        })
    }

    private suspend fun locationCheckPost(): HttpResult<Boolean> {
        return executeResponse(service.locationCheck( ))
    }

    suspend fun getMqttToken(): HttpResult<UserMqttInfoResponse> {
        return safeApiCall(call = {
            getMqttTokenPost()
        })
    }

    private suspend fun getMqttTokenPost(): HttpResult<UserMqttInfoResponse> {
        return executeResponse(service.getMqttToken( ))
    }

}
