package com.selmebex.learntiktok.video.videolist

/**
 * 视频源类型：直接播放地址，或 STS 鉴权的点播 vid
 */
enum class VideoSourceType {
    TYPE_URL,
    TYPE_STS
}
