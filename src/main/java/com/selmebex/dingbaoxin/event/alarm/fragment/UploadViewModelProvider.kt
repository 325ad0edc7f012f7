package com.selmebex.dingbaoxin.event.alarm.fragment

import android.content.ComponentCallbacks
import com.selmebex.core.upload.UploadViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 公共上传 `ViewModel` 注入提供函数。
 *
 * @property callbacks 当前 Fragment 上下文回调。
 * @property qualifier Koin 限定符。
 * @property function ViewModel 参数提供函数。
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class UploadViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : Function0<UploadViewModel> {
    /** 从 Koin 根作用域获取上传 ViewModel。 */
    override fun invoke(): UploadViewModel {
        // Same lookup as the alarm provider: root scope only. The qualifier and parameter function
        // are forwarded unchanged, null meaning none.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            UploadViewModel::class,
            qualifier,
            function
        )
    }
}
