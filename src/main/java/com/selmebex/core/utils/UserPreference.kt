/*
 * Per-user key-value store in its own file, using the same type rules as Preference.
 * clearPreference wipes every key in this file only.
 */
package com.selmebex.core.utils

import android.content.Context
import com.selmebex.core.Ktx

/**
 * 当前用户的缓存数据，退出登录时清除
 */
object UserPreference {

    private fun prefs() = Ktx.app.getSharedPreferences("dbx_user_preference", Context.MODE_PRIVATE)

    fun getValue(key: String, default: Any): Any = prefs().readValue(key, default)

    fun putValue(key: String, value: Any) = prefs().writeValue(key, value)

    fun clearPreference() = prefs().edit().clear().apply()
}
