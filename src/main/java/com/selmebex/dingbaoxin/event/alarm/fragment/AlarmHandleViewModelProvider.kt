package com.selmebex.dingbaoxin.event.alarm.fragment

import android.content.ComponentCallbacks
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmHandleViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 告警处理 `ViewModel` 注入提供函数。
 *
 * @property callbacks 当前 Fragment 上下文回调。
 * @property qualifier Koin 限定符。
 * @property function ViewModel 参数提供函数。
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class AlarmHandleViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : Function0<AlarmHandleViewModel> {
    /** 从 Koin 根作用域获取告警处理 ViewModel。 */
    override fun invoke(): AlarmHandleViewModel {
        // Looks up the root scope directly, so the result never depends on a Fragment scope. A
        // null qualifier or parameter function is passed through and means none.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            AlarmHandleViewModel::class,
            qualifier,
            function
        )
    }
}
