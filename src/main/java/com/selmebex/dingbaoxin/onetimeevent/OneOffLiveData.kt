/*
 * Delivers each posted OneTimeEvent to a handler at most once: the first observer, lifecycle-bound
 * or forever, to receive it consumes it, and redeliveries get nothing.
 */
package com.selmebex.dingbaoxin.onetimeevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OneOffLiveData<T> : MutableLiveData<OneTimeEvent<T>>() {

    fun observeOneOff(owner: LifecycleOwner, func: (T) -> Unit) {
        observe(
            owner,
            object : Observer<OneTimeEvent<T>> {
                override fun onChanged(t: OneTimeEvent<T>?) {
                    // Null values are skipped.
                    t?.call(func)
                }
            }
        )
    }

    fun observeOneOffForever(func: (T) -> Unit) {
        observeForever {
            it?.call(func)
        }
    }

}
