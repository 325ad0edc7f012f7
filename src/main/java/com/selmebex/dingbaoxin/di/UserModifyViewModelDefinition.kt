/*
 * Constructs UserModifyViewModel with a UserRepository fetched from the Koin scope at call time;
 * Koin throws if none can be resolved.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val UserModifyViewModelDefinition: (Scope, DefinitionParameters) -> UserModifyViewModel =
    { scope, _ -> UserModifyViewModel(scope.get<UserRepository>()) }
