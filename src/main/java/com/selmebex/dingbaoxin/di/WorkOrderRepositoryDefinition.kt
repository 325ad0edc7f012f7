/*
 * Builds a WorkOrderRepository for Koin from the WorkOrderServiceClient resolved out of the
 * current scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.WorkOrderServiceClient
import com.selmebex.dingbaoxin.net.repository.WorkOrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkOrderRepositoryDefinition: Function2<Scope, DefinitionParameters, WorkOrderRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): WorkOrderRepository {
        // Throws during resolution if no WorkOrderServiceClient definition is reachable from this
        // scope.
        return WorkOrderRepository(scope.get<WorkOrderServiceClient>())
    }

}
