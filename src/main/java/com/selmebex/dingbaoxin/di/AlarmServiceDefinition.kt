package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import org.koin.core.definition.Definition

/**
 * @description 告警接口网络操作
 */
internal val AlarmServiceDefinition: Definition<AlarmServiceClient> = {
    DBXRetrofitClient.getService(
        AlarmServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
