/*
 * Supplies an UpgradeHelper from Koin on demand. Each invoke looks it up in the root scope of the
 * Koin instance reached from the given ComponentCallbacks, using the stored qualifier and
 * parameters, either of which may be null.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.content.ComponentCallbacks
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 版本升级类提供类
 */
class UpgradeHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UpgradeHelper> {
    /**
     * 调用
     * @return UpgradeHelper 版本升级类
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): UpgradeHelper {
        // scopeRegistry is marked KoinInternalApi, which is why the opt-in is needed.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            UpgradeHelper::class,
            qualifier,
            parameters
        )
    }
}
