package com.selmebex.learntiktok.model

/**
 * 题目选项信息
 * @property text 选项文本
 * @property optionId 选项id
 * @property selected 是否选中
 */
data class QuestionContentInfo(
    val text: String = "",
    val optionId: String = "",
    var selected: Boolean = false
)
