/*
 * Creates a new ContactsViewModel on each call, using the ContactsRepository resolved from the
 * given Koin scope and ignoring definition parameters.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.ui.contacts.respository.ContactsRepository
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ContactsViewModelDefinition: (Scope, DefinitionParameters) -> ContactsViewModel =
    { scope, _ -> ContactsViewModel(scope.get<ContactsRepository>()) }
