/*
 * Resolves YAYLToImManager from Koin on demand: each invoke looks up the Koin instance through
 * callbacks and fetches the manager from its root scope.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.content.ComponentCallbacks
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class YAYLToImManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) :
    Function0<YAYLToImManager> {

    /**
     * Nothing is cached, so every call repeats the lookup, passing along the stored qualifier and
     * optional parameters function.
     */
    override fun invoke(): YAYLToImManager =
        callbacks.getKoin().let { scope ->
            scope.scopeRegistry.rootScope.get(YAYLToImManager::class, qualifier, function)
        }

}
