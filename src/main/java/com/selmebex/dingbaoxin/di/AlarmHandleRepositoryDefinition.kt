/*
 * Builds an AlarmHandleRepository for Koin, handing it the AlarmServiceClient that the resolving
 * scope provides.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmHandleRepositoryDefinition: Function2<Scope, DefinitionParameters, AlarmHandleRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmHandleRepository {
        // scope.get throws at resolution time if no AlarmServiceClient definition is reachable
        // from this scope.
        return AlarmHandleRepository(scope.get<AlarmServiceClient>())
    }

}
