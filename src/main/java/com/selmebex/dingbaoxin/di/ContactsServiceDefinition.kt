package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.ContactsServiceClient
import org.koin.core.definition.Definition

/**
 * @description  通讯录网络操作
 */
internal val ContactsServiceDefinition: Definition<ContactsServiceClient> = {
    DBXRetrofitClient.getService(
        ContactsServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
