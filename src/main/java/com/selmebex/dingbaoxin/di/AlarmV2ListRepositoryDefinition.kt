/*
 * Supplies Koin with an AlarmV2ListRepository backed by the AlarmV2Client found in the current
 * scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.AlarmV2Client
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmV2ListRepositoryDefinition: Function2<Scope, DefinitionParameters, AlarmV2ListRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmV2ListRepository {
        // Every invoke call constructs a new repository; reuse depends on how this definition is
        // registered.
        return AlarmV2ListRepository(scope.get<AlarmV2Client>())
    }
}
