/*
 * Base for video source models that exposes id as the uuid and picks the first-frame image from
 * two URL fields.
 */
package com.selmebex.learntiktok.video

import android.text.TextUtils
import com.aliyun.player.source.VidSts
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel

abstract class BaseVideoSourceModel(
    var id: String = "",
    var coverUrl: String = "",
    var firstFrameUrl: String = ""
) : IVideoSourceModel {

    // Falls back to the cover when no first frame is set
    override val firstFrame: String get() {
        // TextUtils.isEmpty treats both null and an empty string as empty.
        return if (!TextUtils.isEmpty(firstFrameUrl)) {
            firstFrameUrl
        } else {
            coverUrl
        }
    }

    override val uuid: String get() {
        return id
    }

    override val vidStsSource: VidSts get() {
        // Each read builds a new VidSts.
        return VidSts()
    }

}
