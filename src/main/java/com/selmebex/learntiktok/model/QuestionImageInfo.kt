package com.selmebex.learntiktok.model

/**
 * 题目图片信息
 * @property index 图片索引
 * @property content 内容
 * @property type 类型
 */
data class QuestionImageInfo(
    val index: Int = 0,
    var content: String = "",
    val type: String = "img"
)
