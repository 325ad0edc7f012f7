/*
 * Provides Koin with a LocationRepository built on the LocationServiceClient resolved from the
 * current scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.LocationServiceClient
import com.selmebex.dingbaoxin.net.repository.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationRepositoryDefinition: Function2<Scope, DefinitionParameters, LocationRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationRepository {
        // Resolution fails here if the scope has no LocationServiceClient definition to satisfy
        // the constructor.
        return LocationRepository(scope.get<LocationServiceClient>())
    }

}
