/*
 * Creates an IMRepository for Koin, backed by the UserServiceClient resolved from the scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.repository.IMRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IMRepositoryDefinition: Function2<Scope, DefinitionParameters, IMRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IMRepository {
        // Uses the same client type as UserRepositoryDefinition, so both draw on whatever
        // UserServiceClient definition the scope supplies.
        return IMRepository(scope.get<UserServiceClient>())
    }

}
