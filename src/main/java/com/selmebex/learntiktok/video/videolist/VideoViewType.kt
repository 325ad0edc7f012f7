package com.selmebex.learntiktok.video.videolist

/**
 * Integer view-type codes. Each value must stay distinct from the others.
 */
object VideoViewType {
    //题干
    const val typeStem = 1

    //选项
    const val typeOption = 2

    //解析结果
    const val typeResult = 3

    //上传
    const val typeUpload = 4

    //判断
    const val typeJudge = 5

    //视频—选项
    const val typeChoiceOneVideo = 6
}
