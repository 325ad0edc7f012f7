/*
 * Supplies an AlarmToImManager on demand by asking Koin's root scope, passing along the optional
 * qualifier and parameters it was built with.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.content.ComponentCallbacks
import com.selmebex.dingbaoxin.manager.AlarmToImManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AlarmToImManagerInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AlarmToImManager> {
    override fun invoke(): AlarmToImManager {
        // Each call repeats the lookup, and a null qualifier and null parameters select the
        // default definition.
        return callbacks.getKoin().scopeRegistry.rootScope.get<AlarmToImManager>(
            qualifier = qualifier,
            parameters = parameters
        )
    }

}
