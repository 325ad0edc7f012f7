/*
 * Koin module giving each PICKER_IMAGE_SCOPE scope instance its own shared PickerViewModel.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val scopeViewModelModule = module {
    scope(named("PICKER_IMAGE_SCOPE")) {
        scoped { PickerViewModel() }
    }
}
