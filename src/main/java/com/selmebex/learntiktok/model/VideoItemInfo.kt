/*
 * Makes one question item a video-list source model. The constructor passes the Int id to the
 * parent as a string, so 0 becomes "0", together with the cover and first-frame URLs. The view
 * type comes from videoType, and every item plays from a plain URL.
 */
package com.selmebex.learntiktok.model

import com.aliyun.player.source.UrlSource
import com.selmebex.learntiktok.video.BaseVideoSourceModel
import com.selmebex.learntiktok.video.videolist.VideoSourceType

class VideoItemInfo(
    val videoType:Int = 1,
    id: Int = 0,
    coverUrl: String = "",
    firstFrameUrl: String = "",
    val url: String= "" ,
    override val questionInfo: QuestionInfo,
    val text: String = "",
    val optionId: String = "",
    val optionIndex: Int = 0,
    val subText: String = "",
    var hasSelected: Boolean = false,
    var questionContentList: MutableList<QuestionContentInfo> = mutableListOf()
) : BaseVideoSourceModel(id.toString(), coverUrl, firstFrameUrl) {

    /**
     * videoType defaults to 1 when it is not passed.
     */
    override val viewType: Int get() {
        return videoType
    }

    override val sourceType: VideoSourceType get() {
        return VideoSourceType.TYPE_URL
    }

    /**
     * A new UrlSource is built on each read, so changes to a returned source are not seen by later
     * reads; an empty url gives an empty uri.
     */
    override val urlSource: UrlSource get() {
        val urlSource = UrlSource()
        urlSource.uri = url
        return urlSource
    }
}
