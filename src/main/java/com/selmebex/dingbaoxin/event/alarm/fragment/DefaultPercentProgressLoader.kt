/*
 * Supplies the media viewer's progress indicator by building a new DefaultPercentProgress on every
 * providerInstance call.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

/**
 * 媒体预览使用的默认百分比进度视图加载器。
 *
 * @constructor 创建默认百分比进度视图工厂。
 */
class DefaultPercentProgressLoader : InstanceLoader<IProgress> {

    /**
     * 创建默认百分比进度视图实例。
     *
     * @return 默认百分比进度视图。
     */
    override fun providerInstance(): IProgress {
        // A new object is built on every call, and the loader itself keeps no state or cache.
        return DefaultPercentProgress()
    }
}
