/*
 * Property delegate that holds its value through a WeakReference. Reads return null once the
 * referent has been collected, and each write replaces the reference.
 */
package com.selmebex.core.permission

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 弱引用属性委托：`var activity: Activity? by Weak()`，不阻止所引用对象被回收
 */
class Weak<T : Any>(init: () -> T? = { null }) : ReadWriteProperty<Any?, T?> {

    // init runs once, when the delegate is created.
    private var reference = WeakReference(init())

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
