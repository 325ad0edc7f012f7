/*
 * Title labels that ItemProviderStem shows after "@" for each question kind.
 */
package com.selmebex.learntiktok.adapter.provider

const val textExamSingle = "单选题"

const val textExamMultiple = "多选题"

const val textCourse = "判断题"

const val textPractice = "实操题"
