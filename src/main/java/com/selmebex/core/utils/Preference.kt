/*
 * Property delegate and shared read/write helpers for SharedPreferences. The five basic types are
 * stored natively, and any other value is Java-serialized. The same helpers also serve
 * UserPreference.
 */
package com.selmebex.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.selmebex.core.Ktx
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：`var x by Preference("key", default)`。
 * 存在应用级的文件里，退出登录也不清除（服务地址等设置放在这里）。
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs().readValue(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs().writeValue(name, value)

    /**
     * This file is separate from the user files, so clearing those leaves these values in place.
     */
    private fun prefs() = Ktx.app.getSharedPreferences("dbx_preference", Context.MODE_PRIVATE)
}

/** 基本类型原样保存，其他对象（Serializable）序列化后以 Base64 文本保存 */
@Suppress("UNCHECKED_CAST")
internal fun <T> SharedPreferences.readValue(name: String, default: T): T = when (default) {
    is String -> getString(name, default)
    is Int -> getInt(name, default)
    is Long -> getLong(name, default)
    is Boolean -> getBoolean(name, default)
    is Float -> getFloat(name, default)
    else -> getString(name, null)?.let {
        // The branch is chosen by the default's runtime type, so a Double or null default ends up
        // here. A missing key returns the default.
        ObjectInputStream(ByteArrayInputStream(Base64.decode(it, Base64.DEFAULT))).use { input -> input.readObject() }
    } ?: default
} as T

/**
 * The branch is chosen by the value's runtime type; a Double such as 1.5 is stored serialized.
 */
internal fun <T> SharedPreferences.writeValue(name: String, value: T) {
    val editor = edit()
    when (value) {
        is String -> editor.putString(name, value)
        is Int -> editor.putInt(name, value)
        is Long -> editor.putLong(name, value)
        is Boolean -> editor.putBoolean(name, value)
        is Float -> editor.putFloat(name, value)
        else -> {
            val bytes = ByteArrayOutputStream()
            // Values outside the five basic types must be Serializable, or this cast throws
            // ClassCastException.
            ObjectOutputStream(bytes).use { it.writeObject(value as Serializable) }
            editor.putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
        }
    }
    // apply updates the in-memory copy at once and writes to disk in the background.
    editor.apply()
}
