/*
 * Builds Retrofit service proxies on top of an OkHttp client set up here. The client uses HTTP/1.1
 * only, retries failed connections, and has 15-second connect and read timeouts. It also adds a
 * header interceptor and a basic-level logging interceptor that writes to Logcat. Subclasses add
 * their own settings through handleBuilder, which runs after these defaults. getService builds a
 * new client and Retrofit instance on every call and converts JSON with the shared Gson instance.
 */
package com.selmebex.learntiktok.net.ok3

import android.util.Log
import com.selmebex.core.gson.GsonUtils
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {
    companion object {
        /**
         * Seconds, used for both the connect and the read timeout.
         */
        private const val TIME_OUT = 15
    }

    /**
     * Application interceptors run in the order added, so the logger sees the request after
     * HeaderInterceptor has set its headers.
     */
    private fun getClient() = OkHttpClient.Builder().apply {
        val logInterceptor = FilterHttpLoggingInterceptor(object : FilterHttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Log.i("DBX_L", "okhttp:$message")
            }
        }, emptyList())
        logInterceptor.level(FilterHttpLoggingInterceptor.Level.BASIC)
        protocols(Collections.singletonList(Protocol.HTTP_1_1))
        retryOnConnectionFailure(true)
        addInterceptor(HeaderInterceptor())
        addInterceptor(logInterceptor)
        connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // Runs last, so a subclass can add interceptors after these two or replace any default set
        // above.
        handleBuilder(this)
    }.build()

    /**
     * Each call builds a new OkHttpClient, so proxies from separate calls share no connection
     * pool.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit = Retrofit.Builder().apply {
            client(getClient())
            addConverterFactory(GsonConverterFactory.create(GsonUtils.mGson))
            // Retrofit rejects a base URL whose path does not end in '/'.
            baseUrl(baseUrl)
        }.build()
        return retrofit.create(serviceClass)
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    open fun createSSLSocketFactory(trustEveryoneManager: TrustEveryoneManager): SSLSocketFactory {
        val sc = SSLContext.getInstance("TLS")
        sc.init(null, arrayOf<TrustManager>(trustEveryoneManager), null)
        return sc.socketFactory
    }

    class TrustEveryoneManager : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
