/*
 * Turns photos upright by reading the EXIF orientation tag, rotating the decoded bitmap by that
 * angle and writing JPEG back over the same file.
 */
package com.selmebex.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.FileOutputStream

object BitmapOrientationUtils {

    /**
     * 按照片的 EXIF 方向把图片转正，写回原文件
     */
    fun revisePhotoOrientation(context: Context, path: String) {
        // Only the three rotation tags are handled. Normal, missing and flipped tags return
        // without touching the file.
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return
        }
        // A file that cannot be decoded is left unchanged.
        val source = BitmapFactory.decodeFile(path) ?: return
        // A 4000x3000 bitmap tagged ROTATE_90 comes out 3000x4000.
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees) }, true)
        FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
