package com.selmebex.learntiktok.net.ok3

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call through logger, except calls whose URL contains one of filters. BASIC logs the
 * request line and the reply code with its time.
 */
class FilterHttpLoggingInterceptor(private val logger: Logger, private val filters: List<String>) : Interceptor {

    interface Logger {
        fun log(message: String)
    }

    enum class Level { NONE, BASIC }

    @Volatile
    private var level = Level.NONE

    fun level(level: Level): FilterHttpLoggingInterceptor {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        if (level == Level.NONE || filters.any { url.contains(it) }) {
            return chain.proceed(request)
        }
        logger.log("--> ${request.method} $url")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        logger.log("<-- ${response.code} ${response.message} $url (${tookMs}ms)")
        return response
    }
}
