package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel

import org.koin.dsl.ScopeDSL

/**
 * Picker 作用域 Koin 模块定义
 */
internal object PickerScopeBlock : (ScopeDSL) -> Unit {
    /**
     * Keeps one instance per scope instance; a newly opened scope builds a fresh one.
     */
    override fun invoke(dsl: ScopeDSL) {
        // Scoped single instance within the picker scope
        dsl.scoped<PickerViewModel>(definition = PickerViewModelDefinition)
    }
}
