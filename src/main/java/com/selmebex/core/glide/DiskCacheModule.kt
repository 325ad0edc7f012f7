/*
 * Configures Glide at app start: a disk cache in the app's internal cache directory, plus a memory
 * cache and a bitmap pool sized by screen counts.
 */
package com.selmebex.core.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class DiskCacheModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Two screens of 4-byte pixels, e.g. 1080×1920×4×2 ≈ 16.6 MB, subject to the calculator's
        // overall memory cap.
        val memoryCalculator = MemorySizeCalculator.Builder(context.applicationContext)
            .setMemoryCacheScreens(2f).build()

        // Separate calculator; only its bitmap pool size, three screens' worth, is read.
        val bitmapCalculator = MemorySizeCalculator.Builder(context)
            .setBitmapPoolScreens(3f).build()
        builder.run {
            // 100 * 1024 * 1024 = 104,857,600 bytes, kept under the folder glideImageCache.
            setDiskCache(
                InternalCacheDiskCacheFactory(
                    context.applicationContext,
                    "glideImageCache",
                    (100 * 1024 * 1024).toLong()
                )
            )
            setMemoryCache(LruResourceCache(memoryCalculator.memoryCacheSize.toLong()))
            setBitmapPool(LruBitmapPool(bitmapCalculator.bitmapPoolSize.toLong()))
        }
    }

}
