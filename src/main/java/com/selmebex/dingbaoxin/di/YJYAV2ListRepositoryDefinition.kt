/*
 * Supplies Koin with a YJYAV2ListRepository wired to the YJYAV2Client available in the current
 * scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.YJYAV2Client
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YJYAV2ListRepositoryDefinition: Function2<Scope, DefinitionParameters, YJYAV2ListRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): YJYAV2ListRepository {
        // Each call builds a new repository; whether instances are shared depends on how this
        // definition is registered.
        return YJYAV2ListRepository(scope.get<YJYAV2Client>())
    }
}
