package com.selmebex.learntiktok.adapter.model

/**
 * 添加按钮的原始类型
 */
const val TYPE_ADD = 0

/**
 * 图片类型
 */
const val TYPE_IMAGE = 1
