/*
 * Sends the given paths to a new UploadViewModel under the webAssests folder. On success it pairs
 * each input path, by position, with the returned URL and a guessed media type. On error it
 * reports false with an empty list; loading state is ignored.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import java.net.URLConnection

/**
 * 网页选取/拍摄的图片和视频的上传：上传成功后按传入顺序给出每个文件的 [MediaObjectForWeb]
 */
class WebUploadMediaHelper {

    interface WebUploadMediaCallBack {
        /** 在主线程回调；失败时 result 为 false，resultData 为空 */
        fun uploadResult(result: Boolean, resultData: List<MediaObjectForWeb>)
    }

    fun uploadMediaFile(paths: List<String>, callBack: WebUploadMediaCallBack) {
        UploadViewModel().uploadFile(
            ArrayList(paths),
            UploadUtils.getUploadFilePath("webAssests/", "webAssests"),
            object : UploadViewModel.CallBack {
                override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                    // The index pairing assumes resultList keeps the input order; if fewer URLs
                    // come back, missing ones become empty strings, and extra ones are dropped.
                    callBack.uploadResult(true, paths.mapIndexed { index, path ->
                        MediaObjectForWeb(path, resultList.getOrElse(index) { "" }, mediaType(path))
                    })
                }

                override fun onError(errorMsg: String) {
                    callBack.uploadResult(false, listOf())
                }

                override fun showLoading(show: Boolean) {
                }
            })
    }

    /**
     * The type comes from the file name only: "clip.mp4" guesses "video/mp4" and gives "video"; a
     * name with no known extension yields null and falls to "image".
     */
    private fun mediaType(path: String) =
        if (URLConnection.guessContentTypeFromName(path)?.startsWith("video") == true) "video" else "image"
}
