/*
 * Holds the latest company function lists pushed by setUserCompanyData and hands each new list
 * straight to the single registered listener. Conversations are read from IMCloud on every call,
 * not cached.
 */
package com.dbx

import com.dbx.module.CompanyFunctionData
import com.tencent.imsdk.IMCloud

/**
 * 消息页的数据：各企业的功能列表（功能入口）和IM会话列表
 */
object IMConversationManager {

    /** 数据变化时通知消息页 */
    interface DataListener {
        fun onCompanyDataChanged(list: List<CompanyFunctionData>)
    }

    var companyFunctionData: List<CompanyFunctionData> = emptyList()
        private set
    var dataListener: DataListener? = null

    fun setUserCompanyData(list: List<CompanyFunctionData>) {
        companyFunctionData = list
        dataListener?.onCompanyDataChanged(list)
    }

    /** 当前账号的会话，最新的在前 */
    fun getConversationList(): List<IMCloud.Conversation> = IMCloud.conversations()
}
