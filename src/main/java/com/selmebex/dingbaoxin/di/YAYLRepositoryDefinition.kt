/*
 * Gives Koin a YAYLRepository whose client, a YAYLServiceClient, is pulled from the resolving
 * scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.YAYLServiceClient
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YAYLRepositoryDefinition: Function2<Scope, DefinitionParameters, YAYLRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): YAYLRepository {
        // The client is fetched on each call, so this object itself holds no state.
        return YAYLRepository(scope.get<YAYLServiceClient>())
    }

}
