/*
 * Produces the UserServiceClient that UserRepositoryDefinition and IMRepositoryDefinition request
 * from the scope, without looking anything up in Koin itself.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserServiceClientDefinition: Function2<Scope, DefinitionParameters, UserServiceClient> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserServiceClient {
        // Asks DBXRetrofitClient.getService for an implementation of the UserServiceClient
        // interface, bound to AppBaseServiceClient.DBX_JAVA_BASE_URL as its base address.
        return DBXRetrofitClient.getService(
            UserServiceClient::class.java,
            AppBaseServiceClient.DBX_JAVA_BASE_URL
        )
    }

}
