/*
 * Constructs LoginViewModel around the UserRepository resolved from the Koin scope passed in,
 * disregarding the definition parameters.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LoginViewModelDefinition: (Scope, DefinitionParameters) -> LoginViewModel =
    { scope, _ -> LoginViewModel(scope.get<UserRepository>()) }
