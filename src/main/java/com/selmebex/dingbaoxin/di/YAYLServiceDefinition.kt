package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.YAYLServiceClient
import org.koin.core.definition.Definition

/**
 * @description YAYL相关的网络操作
 */
internal val YAYLServiceDefinition: Definition<YAYLServiceClient> = {
    DBXRetrofitClient.getService(
        YAYLServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
