/*
 * Supplies contact data from two sources: a network request through the injected service client
 * and a local database read through ContactsDataBaseHelper. The server path has two steps: the
 * public method hands the private request to the base class's safeApiCall, and the request passes
 * the raw BaseResponse to executeResponse to get an HttpResult.
 */
package com.selmebex.dingbaoxin.ui.contacts.respository

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.client.ContactsServiceClient
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper

class ContactsRepository constructor(val service: ContactsServiceClient) :
    BaseRepository() {

    /**
     * 从服务器获取联系人数据
     */
    suspend fun getContactsDataFromServer(): HttpResult<JsonArray> {
        return safeApiCall(call = { getContactsDataReq() }
        )
    }


    /**
     * 网络请求
     */
    private suspend fun getContactsDataReq(): HttpResult<JsonArray> {
        val response: BaseResponse<JsonArray> = service.getContactsData()
        return executeResponse(response)
    }


    /**
     * 从数据库获取联系人数据
     */
    suspend fun initFromDatabase(): List<ContactsPersonInfo> {
        // Reads only the local store and does not merge in server data.
        return ContactsDataBaseHelper.getAllLatelyList()

    }

}
