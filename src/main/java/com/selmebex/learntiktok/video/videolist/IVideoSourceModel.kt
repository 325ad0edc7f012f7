package com.selmebex.learntiktok.video.videolist

import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.selmebex.learntiktok.model.QuestionInfo

/**
 * Describes one playable item in the video list. The source, view type, identifier and optional
 * extras are read through these getters.
 */
interface IVideoSourceModel {
    fun getSourceType(): VideoSourceType
    fun getUrlSource(): UrlSource
    fun getVidStsSource(): VidSts
    fun getViewType(): Int
    fun getUUID(): String
    /**
     * Both may be null, so callers must handle an item with no first frame or no question.
     */
    fun getFirstFrame(): String?
    fun getQuestionInfo(): QuestionInfo?
}
