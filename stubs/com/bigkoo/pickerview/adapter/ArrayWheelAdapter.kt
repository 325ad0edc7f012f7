// Stands in for Android-PickerView's list adapter (com.bigkoo.pickerview.adapter.ArrayWheelAdapter).
package com.bigkoo.pickerview.adapter

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    /** Null outside the list, which the wheel draws as an empty row. */
    override fun getItem(index: Int): T? = items.getOrNull(index)

    override fun indexOf(o: T): Int = items.indexOf(o)
}
