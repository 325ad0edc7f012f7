/*
 * Feeds a fixed list to the wheel picker through its adapter interface, handing count and lookup
 * straight to the list.
 */
package com.selmebex.dingbaoxin.ui.adapters

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItem(index: Int): T {
        // An index outside 0 until size falls back to the first item, e.g. index 5 on a 3-item
        // list returns items[0].
        return if (index >= 0 && index < items.size) {
            items[index]
        } else items[0]
    }

    override fun getItemsCount(): Int {
        return items.size
    }
    override fun indexOf(o: T): Int {
        return items.indexOf(o)
    }

}
