/*
 * Supplies the overlay drawn over the full-screen media viewer: the close button finishes the
 * viewer activity, and the save button stores the image on the current page in the system gallery.
 * pageChange records the current URL and hides saving on video pages. saveToLocal works on a
 * background thread and reports back through a main-thread Handler.
 */
package com.selmebex.dingbaoxin.imagepicker.cover

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.selmebex.dingbaoxin.imagepicker.databinding.SaveCoverLayoutBinding
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import java.io.File
import kotlin.concurrent.thread

/**
 * 大图浏览的覆盖层：关闭按钮，以及把当前图片保存到相册（视频页不显示保存）
 */
class SaveActivityCoverLoader : ActivityCoverLoader {

    private var binding: SaveCoverLayoutBinding? = null
    private var currentUrl: String = ""

    override fun attach(activity: Activity): View {
        val b = SaveCoverLayoutBinding.inflate(LayoutInflater.from(activity))
        binding = b
        b.ivClose.setOnClickListener { activity.finish() }
        b.ivSavetoLoacl.setOnClickListener { saveToLocal(activity, currentUrl) }
        return b.root
    }

    override fun pageChange(position: Int, totalSize: Int, url: String) {
        currentUrl = url
        binding?.ivSavetoLoacl?.visibility = if (MediaFileUtil.isVideoFileType(url)) View.GONE else View.VISIBLE
    }

    private fun saveToLocal(activity: Activity, url: String) {
        if (url.isEmpty()) return
        val app = activity.applicationContext
        val main = Handler(Looper.getMainLooper())
        thread {
            val saved = try {
                // 本地图片直接保存（Glide 按路径字符串取不到文件），网络图片先下载
                val file = File(url).takeIf { it.exists() } ?: Glide.with(app).asFile().load(url).submit().get()
                MediaStore.Images.Media.insertImage(app.contentResolver, file.absolutePath, file.name, null) != null
            } catch (e: Exception) {
                false
            }
            main.post { Toast.makeText(app, if (saved) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show() }
        }
    }
}
