package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.learntiktok.net.ok3.client.LearnBaseServiceClient
import org.koin.core.definition.Definition

/**
 * @description 检测升级、培训等 quickApi 服务（课程服务器）
 */
internal val QuickApiServiceDefinition: Definition<QuickApiClient> = {
    DBXRetrofitClient.getService(
        QuickApiClient::class.java,
        LearnBaseServiceClient.NODE_BASE_URL
    )
}
