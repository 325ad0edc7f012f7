/*
 * Decides, per position of a media adapter, which image-loading factory the mojito viewer uses.
 * The item at that position is read as PhotoVideoInfo, and MediaFileUtil's verdict on its
 * locationPath selects a video-capable factory or a plain image factory. Target loading is
 * disabled for every position.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.selmebex.dingbaoxin.imagepicker.video.ArtLoadFactory
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.MultiContentLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory

/**
 * 图片/视频混合浏览提供者。
 *
 * @property adapter 媒体列表适配器。
 */
class PhotoVideoLoaderProvider(private val adapter: BaseQuickAdapter<*, *>) : MultiContentLoader {

    /**
     * 根据媒体类型返回对应的图片加载工厂。
     *
     * @param position 当前媒体项位置。
     * @return 视频使用 Art 工厂，其余类型使用 Sketch 工厂。
     */
    override fun providerLoader(position: Int): ImageViewLoadFactory {
        // The position must lie within adapter.data and the item must be a PhotoVideoInfo.
        // Otherwise the index or the cast throws.
        return if (MediaFileUtil.isVideoFileType((adapter.data[position] as PhotoVideoInfo).locationPath)) {
            // A video path gets a fresh ArtLoadFactory on each call.
            ArtLoadFactory()
        } else {
            // Any path not judged to be video, images included, uses Sketch.
            SketchImageLoadFactory()
        }
    }

    /**
     * 不启用目标加载能力。
     *
     * @param position 当前媒体项位置。
     * @return 固定返回 `false`。
     */
    override fun providerEnableTargetLoad(position: Int): Boolean {
        // The same answer is returned for every position.
        return false
    }
}
