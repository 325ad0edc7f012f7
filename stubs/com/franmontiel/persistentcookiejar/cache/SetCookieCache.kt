// Stands in for PersistentCookieJar's in-memory cache (com.franmontiel.persistentcookiejar.cache.SetCookieCache).
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** The cookies in use, one per name + domain + path + secure + hostOnly; a newer cookie replaces the older one. */
class SetCookieCache {
    private val cookies = linkedMapOf<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[key(it)] = it }
    }

    /** Removes and returns the cookies whose expiry has passed. */
    fun removeExpired(now: Long): List<Cookie> {
        val expired = cookies.values.filter { it.expiresAt < now }
        expired.forEach { cookies.remove(key(it)) }
        return expired
    }

    fun all(): List<Cookie> = cookies.values.toList()

    companion object {
        fun key(c: Cookie) = "${if (c.secure) "https" else "http"}://${c.domain}${c.path}|${c.name}|${c.hostOnly}"
    }
}
