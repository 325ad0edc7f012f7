/*
 * Gives Koin a FunctionRepository whose only dependency, a FunctionClient, comes from the
 * resolving scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.FunctionClient
import com.selmebex.dingbaoxin.net.repository.FunctionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FunctionRepositoryDefinition: Function2<Scope, DefinitionParameters, FunctionRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FunctionRepository {
        // The client is looked up on each invocation rather than captured once by this object.
        return FunctionRepository(scope.get<FunctionClient>())
    }

}
