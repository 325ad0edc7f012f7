package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AlarmV2Client
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import org.koin.core.definition.Definition

/**
 * @description 告警列表网络操作
 */
internal val AlarmV2ServiceDefinition: Definition<AlarmV2Client> = {
    DBXRetrofitClient.getService(
        AlarmV2Client::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
