/*
 * Uploads local files: uploadFile shows loading, runs the multipart upload in the coroutine that
 * launchOnUI starts, and hides loading. It then calls onSuccess with the batch tag and URLs, or
 * onError with a message.
 */
package com.selmebex.core.upload

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 把本地文件上传到应用的服务器（uploadPath 目录），成功后回调这批文件的标记与地址
 */
class UploadViewModel : BaseViewModel() {

    interface CallBack {
        fun onSuccess(ossTag: String, resultList: ArrayList<String>)
        fun onError(errorMsg: String)
        fun showLoading(show: Boolean)
    }

    /**
     * Anonymous BaseRepository subclass, so the upload can run inside safeApiCall and come back as
     * an HttpResult.
     */
    private val repository = object : BaseRepository() {
        suspend fun upload(paths: List<String>, uploadPath: String): HttpResult<UploadResponse> = safeApiCall {
            val files = paths.map { File(it) }.map {
                // Each file goes in a part named "files" with its own file name and a generic
                // binary type. An empty paths list sends only the path part.
                MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            }
            executeResponse(service.upload(uploadPath.toRequestBody("text/plain".toMediaTypeOrNull()), files))
        }
    }

    /**
     * service is lazy and is read only when upload runs, after construction, so declaring it below
     * the repository is fine.
     */
    private val service by lazy {
        DBXRetrofitClient.getService(UploadServiceClient::class.java, AppBaseServiceClient.DBX_JAVA_BASE_URL)
    }

    fun uploadFile(paths: ArrayList<String>, uploadPath: String, callBack: CallBack) {
        callBack.showLoading(true)
        launchOnUI {
            val result = repository.upload(paths, uploadPath)
            // Loading is hidden before either callback runs, for success and error alike.
            callBack.showLoading(false)
            // The error text is the server's message when there is one, then the exception
            // message, then a fixed upload-failed text.
            when (result) {
                is HttpResult.Success -> callBack.onSuccess(result.data.tag, ArrayList(result.data.urls))
                is HttpResult.Error -> callBack.onError(
                    (result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "上传失败"
                )
            }
        }
    }
}
