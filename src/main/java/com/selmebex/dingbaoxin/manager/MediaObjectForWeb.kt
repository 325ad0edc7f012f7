package com.selmebex.dingbaoxin.manager

/**
 * 交给网页的一个已上传媒体文件
 * @property localPath 本机上的文件路径
 * @property url 上传后的访问地址
 * @property type "image" 或 "video"
 */
data class MediaObjectForWeb(
    val localPath: String = "",
    val url: String = "",
    val type: String = ""
)
