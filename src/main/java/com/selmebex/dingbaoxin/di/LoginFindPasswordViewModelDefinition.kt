/*
 * Constructs LoginFindPasswordViewModel with a UserRepository taken from the Koin scope;
 * definition parameters are ignored, so arguments supplied at injection have no effect.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LoginFindPasswordViewModelDefinition: (Scope, DefinitionParameters) -> LoginFindPasswordViewModel =
    { scope, _ -> LoginFindPasswordViewModel(scope.get<UserRepository>()) }
