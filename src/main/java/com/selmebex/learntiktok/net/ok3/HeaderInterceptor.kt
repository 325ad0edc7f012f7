/*
 * Adds the current user's token as an x-access-token header and a fixed appVersion header to each
 * request that passes through. The token is read from the user info at request time, so a new
 * login applies to the next request.
 */
package com.selmebex.learntiktok.net.ok3

import com.selmebex.learntiktok.LearnInit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestAddHeader = addHeader(request)
        return chain.proceed(requestAddHeader)
    }

    /**
     * 在请求链接后面添加公共参数
     */
    private fun addParams(oldRequest: Request): Request {
        return oldRequest.newBuilder()
            .method(oldRequest.method, oldRequest.body)
            .url(oldRequest.url.newBuilder()
                .setEncodedQueryParameter("x-access-token", LearnInit.mLearnManager.getUserInfo().token).build()).build()
    }

    /**
     * 添加公共请求头参数
     */
    private fun addHeader(oldRequest: Request): Request {
        val token = LearnInit.mLearnManager.getUserInfo().token
        // header() replaces any existing value of that name instead of adding a second one.
        return oldRequest.newBuilder()
            .header("x-access-token", token)
            .header("appVersion", "2.0.1").build()
    }
}
