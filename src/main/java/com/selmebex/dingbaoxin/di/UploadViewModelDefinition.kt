/*
 * Constructs UploadViewModel with no injected dependencies, ignoring both the Koin scope and the
 * definition parameters.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.core.upload.UploadViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val UploadViewModelDefinition: (Scope, DefinitionParameters) -> UploadViewModel =
    { _, _ -> UploadViewModel() }
