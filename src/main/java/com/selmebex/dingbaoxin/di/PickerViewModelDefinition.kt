package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PickerViewModel 定义
 *
 * Takes nothing from the scope. Each call builds a new PickerViewModel; reuse comes only from the scoped
 * registration (scopeViewModelModule, PickerScopeBlock).
 */
val PickerViewModelDefinition: (Scope, DefinitionParameters) -> PickerViewModel =
    { _, _ -> PickerViewModel() }
