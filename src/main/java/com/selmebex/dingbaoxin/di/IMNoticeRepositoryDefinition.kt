/*
 * Builds an IMNoticeRepository for Koin from two clients resolved out of the same scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.IMServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IMNoticeRepositoryDefinition: Function2<Scope, DefinitionParameters, IMNoticeRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IMNoticeRepository {
        // IMServiceClient is resolved and passed first, QuickApiClient second; this order must
        // match IMNoticeRepository's constructor, and either lookup fails if its type is
        // unregistered.
        return IMNoticeRepository(
            scope.get<IMServiceClient>(),
            scope.get<QuickApiClient>()
        )
    }

}
