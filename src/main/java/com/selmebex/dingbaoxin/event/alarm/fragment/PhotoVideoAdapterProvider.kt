/*
 * A stateless singleton factory function that returns PhotoVideoAdapter instances.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import com.selmebex.dingbaoxin.ui.adapters.PhotoVideoAdapter

/**
 * 告警照片列表适配器延迟提供者。
 */
private object PhotoVideoAdapterProvider : () -> PhotoVideoAdapter {

    /** 延迟创建媒体缩略图适配器。 */
    override fun invoke(): PhotoVideoAdapter {
        // Builds a separate adapter on each invoke and caches nothing.
        return PhotoVideoAdapter()
    }
}
