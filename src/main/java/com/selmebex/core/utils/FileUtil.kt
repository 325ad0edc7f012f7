/*
 * Turns a URI into a readable local path, copying content URIs into the cache directory. Also
 * saves bitmaps as JPEG files under app storage.
 */
package com.selmebex.core.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.selmebex.core.Ktx
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * 本地文件的路径；content:// 的内容先复制到应用缓存目录再返回副本的路径。uri 为空时返回 ""
     */
    fun getPathFromUri(uri: Uri?): String {
        if (uri == null) return ""
        // A file: URI already names a local file, so its path is returned without copying.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        // The decoded last segment can contain "/"; "primary:DCIM/a.jpg" becomes "a.jpg". A later
        // copy with the same name overwrites the earlier one.
        val target = File(Ktx.app.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "file_${System.currentTimeMillis()}")
        Ktx.app.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(target).use { input.copyTo(it) }
        } ?: return ""
        return target.absolutePath
    }

    /**
     * 把图片存成 JPEG（应用外部文件目录下的 dirName 目录），返回文件路径
     */
    fun saveBitmap(dirName: String, bitmap: Bitmap): String {
        // Falls back to internal files when external storage is unavailable. mkdirs does nothing
        // if the directory already exists.
        val dir = File(Ktx.app.getExternalFilesDir(null) ?: Ktx.app.filesDir, dirName).apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
