/*
 * Classifies a URL by the extension of its last path segment, ignoring the query string and letter
 * case.
 */
package com.selmebex.dingbaoxin.utils

import java.util.Locale

/**
 * 链接的类型
 */
object UrlUtils {

    private val officeTypes = listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    private val pdfTypes = listOf("pdf")
    private val imageTypes = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")

    /**
     * 按扩展名判断链接指向的文件：1 文档，2 PDF，3 图片，0 不是文件（网页）
     */
    fun checkUrlIsFile(url: String): Int {
        // Example: a/Report.PDF?v=1 gives the name Report.PDF and the extension pdf, so the result
        // is 2. A segment without a dot gives 0.
        val name = url.substringBefore("?").substringAfterLast("/")
        if (!name.contains(".")) return 0
        return when (name.substringAfterLast(".").lowercase(Locale.ROOT)) {
            in officeTypes -> 1
            in pdfTypes -> 2
            in imageTypes -> 3
            else -> 0
        }
    }
}
