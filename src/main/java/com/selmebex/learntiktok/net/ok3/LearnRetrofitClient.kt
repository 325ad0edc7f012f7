package com.selmebex.learntiktok.net.ok3

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.selmebex.core.utils.NetWorkUtils
import com.selmebex.learntiktok.LearnInit
import java.io.File
import okhttp3.CacheControl
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object LearnRetrofitClient : BaseRetrofitClient() {
    /**
     * Lazy, so the cookie store is first built when a client is built, and LearnInit.appContext
     * must be ready by then. Every client built afterwards reuses this same jar.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(), SharedPrefsCookiePersistor(LearnInit.appContext)
        )
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        val baseDir = File(LearnInit.appContext.cacheDir, "responses")
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024L
        // Each getService call makes a new Cache object over the same responses directory.
        val cache: Cache = Cache(baseDir, cacheSize)
        builder.cache(cache).cookieJar(cookieJar).addInterceptor(Interceptor { chain ->
            var request = chain.request()
            // offline: serve from the local cache only
            if (!NetWorkUtils.isNetworkAvailable(LearnInit.appContext)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
            }
            val response = chain.proceed(request)
            // Connectivity is checked again after proceed, so the header chosen follows the state
            // when the response comes back.
            val result = if (NetWorkUtils.isNetworkAvailable(LearnInit.appContext)) {
                // 60 * 60 = 3600 seconds, one hour.
                val maxAge = 60 * 60
                response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .build()
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, 28 days.
                val maxStale = 60 * 60 * 24 * 28
                response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                    .build()
            }
            result
        })
    }

}
