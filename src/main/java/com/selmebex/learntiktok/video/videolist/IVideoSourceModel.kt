package com.selmebex.learntiktok.video.videolist

import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.selmebex.learntiktok.model.QuestionInfo

/**
 * Describes one playable item in the video list. The source, view type, identifier and optional
 * extras are read through these properties.
 */
interface IVideoSourceModel {
    val sourceType: VideoSourceType
    val urlSource: UrlSource
    val vidStsSource: VidSts
    val viewType: Int
    val uuid: String
    /**
     * Both may be null, so callers must handle an item with no first frame or no question.
     */
    val firstFrame: String?
    val questionInfo: QuestionInfo?
}
