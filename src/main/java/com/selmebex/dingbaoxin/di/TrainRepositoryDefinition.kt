package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.repository.TrainRepository
import org.koin.core.definition.Definition

/**
 * @description 训练相关仓库的Koin引用
 */
internal val TrainRepositoryDefinition: Definition<TrainRepository> = {
    TrainRepository(
        get<QuickApiClient>()
    )
}
