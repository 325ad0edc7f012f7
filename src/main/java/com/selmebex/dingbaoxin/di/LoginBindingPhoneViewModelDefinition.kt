/*
 * Creates LoginBindingPhoneViewModel around the UserRepository that the Koin scope resolves on
 * each invocation; any definition parameters supplied are discarded.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LoginBindingPhoneViewModelDefinition: (Scope, DefinitionParameters) -> LoginBindingPhoneViewModel =
    { scope, _ -> LoginBindingPhoneViewModel(scope.get<UserRepository>()) }
