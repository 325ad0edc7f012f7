/*
 * Builds an EventRepository for Koin on top of the EventServiceClient resolved from the scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.EventServiceClient
import com.selmebex.dingbaoxin.net.repository.EventRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventRepositoryDefinition: Function2<Scope, DefinitionParameters, EventRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventRepository {
        // Fails when no EventServiceClient is registered, since scope.get does not return null.
        return EventRepository(scope.get<EventServiceClient>())
    }

}
