package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.WorkOrderServiceClient
import org.koin.core.definition.Definition

/**
 * @description  工单相关的网络操作
 */
internal val WorkOrderServiceDefinition: Definition<WorkOrderServiceClient> = {
    DBXRetrofitClient.getService(
        WorkOrderServiceClient::class.java,
        AppBaseServiceClient.DBX_JAVA_BASE_URL
    )
}
