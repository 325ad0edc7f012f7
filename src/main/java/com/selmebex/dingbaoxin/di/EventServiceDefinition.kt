package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.EventServiceClient
import org.koin.core.definition.Definition

/**
 * @description 事件接口网络操作
 */
internal val EventServiceDefinition: Definition<EventServiceClient> = {
    DBXRetrofitClient.getService(
        EventServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
