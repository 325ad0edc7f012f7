/*
 * Builds an UpgradeRepository for Koin from the QuickApiClient in the resolving scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpgradeRepositoryDefinition: Function2<Scope, DefinitionParameters, UpgradeRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpgradeRepository {
        // The same QuickApiClient type also feeds IMNoticeRepositoryDefinition, so both requests
        // go to the same definition.
        return UpgradeRepository(scope.get<QuickApiClient>())
    }

}
