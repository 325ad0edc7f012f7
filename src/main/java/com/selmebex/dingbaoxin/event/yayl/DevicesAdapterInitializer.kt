/*
 * Zero-argument factory; each invoke call builds and returns a new EventSelectItemAdapter.
 */
package com.selmebex.dingbaoxin.event.yayl

import com.selmebex.dingbaoxin.event.xj.EventSelectItemAdapter

internal object DevicesAdapterInitializer : Function0<EventSelectItemAdapter> {
    override fun invoke(): EventSelectItemAdapter {
        return EventSelectItemAdapter()
    }
}
