/*
 * Type codes for PhotoVideoInfo.type, which Java sees as static constants of PhotoVideoInfoKt.
 */
@file:JvmName("PhotoVideoInfoKt")

package com.selmebex.dingbaoxin.net.bean

const val TYPE_ADD = 0 //添加类型

const val TYPE_IMAGE = 1

const val TYPE_VIDEO = 2
