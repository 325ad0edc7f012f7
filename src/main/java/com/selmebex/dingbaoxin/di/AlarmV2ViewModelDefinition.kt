/*
 * Builds an AlarmV2ViewModel for Koin, pulling its AlarmV2ListRepository from the resolving scope
 * and ignoring any definition parameters passed in.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.eventv2.alarm.viewmodel.AlarmV2ViewModel
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AlarmV2ViewModelDefinition: (Scope, DefinitionParameters) -> AlarmV2ViewModel =
    { scope, _ -> AlarmV2ViewModel(scope.get<AlarmV2ListRepository>()) }
