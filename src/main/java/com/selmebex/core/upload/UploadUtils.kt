/*
 * Builds the server directory string used for uploads.
 */
package com.selmebex.core.upload

import com.selmebex.core.user.YmyUserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UploadUtils {

    /**
     * 上传文件在服务器上的目录：前缀 + 模块目录 + 企业id + 日期，例如 "alarm/workorder/12/20240508/"
     */
    fun getUploadFilePath(prefixPath: String, modelDir: String): String {
        val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        // prefixPath is joined without a separator, so it must end with "/". The day comes from
        // the device clock, and companyId is 0 when nobody is logged in.
        return "$prefixPath$modelDir/${YmyUserManager.user.companyId}/$day/"
    }
}
