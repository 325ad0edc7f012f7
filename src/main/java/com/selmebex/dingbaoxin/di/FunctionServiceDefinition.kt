package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.FunctionClient
import org.koin.core.definition.Definition

/**
 * @description 功能接口网络操作
 */
internal val FunctionServiceDefinition: Definition<FunctionClient> = {
    DBXRetrofitClient.getService(
        FunctionClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
