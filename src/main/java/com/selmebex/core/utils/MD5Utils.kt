/*
 * Hashes the UTF-8 bytes with MD5; each byte becomes two lowercase hex digits, 32 in all.
 */
package com.selmebex.core.utils

import java.security.MessageDigest

object MD5Utils {

    /** 32 位小写 MD5 */
    fun md5Encrypt32Lower(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
