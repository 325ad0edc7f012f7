/*
 * Creates an UpgradeHelper wired to the UpgradeRepository found in the Koin scope, ignoring
 * definition parameters.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val UpgradeHelperDefinition: (Scope, DefinitionParameters) -> UpgradeHelper =
    { scope, _ -> UpgradeHelper(scope.get<UpgradeRepository>()) }
