package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.YJYAV2Client
import org.koin.core.definition.Definition

/**
 * @description 应急预案网络操作
 */
internal val YJYAV2ServiceDefinition: Definition<YJYAV2Client> = {
    DBXRetrofitClient.getService(
        YJYAV2Client::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
