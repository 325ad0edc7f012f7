package com.selmebex.dingbaoxin.web

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Page URLs (every H5 job opens one): parameters are appended once, encoded, after any query already there. */
@RunWith(RobolectricTestRunner::class)
class WebUrlConstantTest {
    @Test
    fun addUrlParams_appendsEncodedParams_once() {
        val url = WebUrlConstant.addUrlParams("http://h/p?a=1", mapOf("b" to "x y", "n" to 2), false)
        assertEquals("http://h/p?a=1&b=x+y&n=2", url)
        assertEquals(url, WebUrlConstant.addUrlParams(url, mapOf("b" to "z"), false))
        val withUser = WebUrlConstant.addUrlParams(WebUrlConstant.addUrlParams("http://h/p", mapOf("a" to 1)))
        assertEquals(listOf("a", "token", "userId", "companyId"), withUser.substringAfter('?').split('&').map { it.substringBefore('=') })
    }
}
