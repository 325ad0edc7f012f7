/*
 * Wires YJYAV2ViewModel to the YJYAV2ListRepository resolved from the Koin scope, in the same way
 * as the AlarmV2 definition; definition parameters are ignored.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.eventv2.yjya.viewmodel.YJYAV2ViewModel
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val YJYAV2ViewModelDefinition: (Scope, DefinitionParameters) -> YJYAV2ViewModel =
    { scope, _ -> YJYAV2ViewModel(scope.get<YJYAV2ListRepository>()) }
