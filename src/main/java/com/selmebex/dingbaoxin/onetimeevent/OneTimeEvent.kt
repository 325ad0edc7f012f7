/*
 * Holds a value that can be taken once; call and get share one flag, so either consumes it.
 */
package com.selmebex.dingbaoxin.onetimeevent

class OneTimeEvent<T>(private val event: T) {

    private var flag = true

    fun call(func: (T) -> Unit) {
        if (flag) {
            flag = false
            func(event)
        }
    }

    fun get(): T? {
        var result: T? = null
        if (flag) {
            flag = false
            result = event
        }
        return result
    }
}
