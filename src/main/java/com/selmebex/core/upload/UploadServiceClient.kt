/*
 * Retrofit multipart endpoint. The target directory goes in a "path" part and each file in its own
 * part, and the reply wraps UploadResponse in BaseResponse.
 */
package com.selmebex.core.upload

import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 文件上传接口：把文件存到服务器的 path 目录下，返回这批文件的标记和各文件的地址
 */
interface UploadServiceClient {

    @Multipart
    @POST("/api/file/upload")
    suspend fun upload(@Part("path") path: RequestBody, @Part files: List<MultipartBody.Part>): BaseResponse<UploadResponse>
}

/**
 * @property tag 这批文件的标记（提交表单时作为附件字段）
 * @property urls 各文件的访问地址，与上传顺序一致
 */
data class UploadResponse(val tag: String = "", val urls: List<String> = listOf())
