package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.LocationServiceClient
import org.koin.core.definition.Definition

/**
 * @description  位置相关的请求
 */
internal val LocationServiceDefinition: Definition<LocationServiceClient> = {
    DBXRetrofitClient.getService(
        LocationServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
