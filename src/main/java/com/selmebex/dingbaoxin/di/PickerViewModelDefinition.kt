package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PickerViewModel 定义
 */
internal object PickerViewModelDefinition : (Scope, DefinitionParameters) -> PickerViewModel {
    /**
     * Returns a new instance on every call; reuse comes only from the scoped registration.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickerViewModel =
        PickerViewModel()
}
