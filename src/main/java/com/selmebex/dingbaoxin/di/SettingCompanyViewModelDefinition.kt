/*
 * Builds SettingCompanyViewModel from the scope's UserRepository, resolved the same way as in the
 * login and user-modify definitions; parameters are ignored.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.setting.viewmodel.SettingCompanyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SettingCompanyViewModelDefinition: (Scope, DefinitionParameters) -> SettingCompanyViewModel =
    { scope, _ -> SettingCompanyViewModel(scope.get<UserRepository>()) }
