/*
 * Lets the older ImageViewLoadFactory interface show the video page. Each of its four callbacks
 * forwards unchanged to one private VideoPlayerLoader, so both browsing paths get the same player
 * behaviour.
 */
package com.selmebex.dingbaoxin.imagepicker.video

import android.content.Context
import android.view.View
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory

/**
 * 混合浏览（MultiContentLoader 返回 ImageViewLoadFactory 的一代接口）里的视频页：和 VideoPlayerLoader 同一个播放页
 */
class ArtLoadFactory : ImageViewLoadFactory {

    /**
     * One player per factory; VideoPlayerLoader keeps only the binding of the view it created
     * last, so a later createView takes over what every later call acts on.
     */
    private val player = VideoPlayerLoader()

    override fun createView(context: Context): View = player.createView(context)

    override fun load(view: View, url: String) = player.load(view, url)

    override fun onPageSelected(view: View, selected: Boolean) = player.onPageSelected(view, selected)

    override fun onDestroy(view: View) = player.onDestroy(view)
}
