/*
 * Creates a ContactsRepository for Koin from the ContactsServiceClient in the resolving scope.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.ContactsServiceClient
import com.selmebex.dingbaoxin.ui.contacts.respository.ContactsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Function2 of Scope and DefinitionParameters has the same runtime shape as a Koin definition
 * lambda with a Scope receiver.
 */
internal object ContactsRepositoryDefinition: Function2<Scope, DefinitionParameters, ContactsRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsRepository {
        return ContactsRepository(scope.get<ContactsServiceClient>())
    }

}
