/*
 * Creates a UserRepository for Koin around the UserServiceClient found in the scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRepositoryDefinition: Function2<Scope, DefinitionParameters, UserRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepository {
        // UserServiceClientDefinition creates objects of this requested type, through
        // DBXRetrofitClient.getService.
        return UserRepository(scope.get<UserServiceClient>())
    }

}
