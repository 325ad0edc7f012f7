package com.selmebex.dingbaoxin.net.ok3

import android.util.Log
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.user.YmyUserManager
import com.selmebex.learntiktok.net.ok3.FilterHttpLoggingInterceptor
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the app's server, set up like the learn module's BaseRetrofitClient
 * but with its own header interceptor, so it works before LearnInit.init.
 */
object DBXRetrofitClient {
    private const val TIME_OUT = 15

    /**
     * A new client is built on each call, so every service from getService gets its own client.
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
        addInterceptor(DBXHeaderInterceptor())
        addInterceptor(logInterceptor)
        connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
    }.build()

    /**
     * Paths of the services start with "/", so only scheme, host and port of baseUrl count; it
     * must still end in "/" when it has a path.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit = Retrofit.Builder().apply {
            client(getClient())
            addConverterFactory(GsonConverterFactory.create(GsonUtils.mGson))
            baseUrl(baseUrl)
        }.build()
        return retrofit.create(serviceClass)
    }
}

/**
 * Every request carries the session token and the app version; a reply that carries a token (login,
 * company switch) replaces the stored one, so later requests use it.
 */
class DBXHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read per request, so a new login applies without rebuilding the client.
        val request = chain.request().newBuilder()
            .header(TOKEN_HEADER, YmyUserManager.getToken())
            .header("appVersion", "2.0.1").build()
        val response = chain.proceed(request)
        response.header(TOKEN_HEADER)?.takeIf { it.isNotEmpty() }?.let { YmyUserManager.saveToken(it) }
        return response
    }

    companion object {
        const val TOKEN_HEADER = "x-access-token"
    }
}
