/*
 * Mobile number check: 11 digits, a leading 1, then 3-9; matches tests the whole string.
 */
package com.selmebex.core.utils

object RegexpUtils {

    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** 中国大陆 11 位手机号 */
    fun isMobileNumber(s: String): Boolean = MOBILE.matches(s)
}
