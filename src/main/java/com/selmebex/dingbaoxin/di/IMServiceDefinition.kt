package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.IMServiceClient
import org.koin.core.definition.Definition

/**
 * @description IM消息的网络操作
 */
internal val IMServiceDefinition: Definition<IMServiceClient> = {
    DBXRetrofitClient.getService(
        IMServiceClient::class.java,
        AppBaseServiceClient.IM_BASE_URL
    )
}
