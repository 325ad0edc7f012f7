package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope. Each call builds a new PickerViewModel, unlike the scoped one in
 * scopeViewModelModule.
 */
val PickerViewModelDefinition: (Scope, DefinitionParameters) -> PickerViewModel =
    { _, _ -> PickerViewModel() }
