/*
 * Produces a TrainViewModel backed by the TrainRepository that the given Koin scope resolves;
 * extra definition parameters play no part.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.TrainRepository
import com.selmebex.dingbaoxin.ui.fragments.mine.TrainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val TrainViewModelDefinition: (Scope, DefinitionParameters) -> TrainViewModel =
    { scope, _ -> TrainViewModel(scope.get<TrainRepository>()) }
