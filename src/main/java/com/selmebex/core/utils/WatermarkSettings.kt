/*
 * Draws the time, the user's real name and the company on a photo and saves it as JPEG in place.
 */
package com.selmebex.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.selmebex.core.user.YmyUserManager
import java.io.FileOutputStream

object WatermarkSettings {

    /**
     * 在图片左下角写上拍摄时间、拍摄人和企业，写回原文件
     */
    fun createWatermark(context: Context, path: String) {
        // Decoded bitmaps are immutable by default, and Canvas needs a mutable copy. Decoding
        // failure returns early.
        val bitmap = BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val user = YmyUserManager.user
        val lines = listOf(StringUtils.toNYR_HMS(System.currentTimeMillis()), user.realName, user.companyName)
            .filter { it.isNotEmpty() }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // The text is one twenty-fourth of the width: 1080 px gives 45 px.
            textSize = bitmap.width / 24f
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val canvas = Canvas(bitmap)
        // With 3 lines at 45 px, the baselines fall at height minus 135, 81 and 27, starting 22.5
        // px from the left edge.
        var y = bitmap.height - paint.textSize * lines.size
        lines.forEach {
            canvas.drawText(it, paint.textSize / 2, y, paint)
            y += paint.textSize * 1.2f
        }
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
