/*
 * Click handler that moves a SeekBar to progress 1 after the debounce check; a null seekbar makes
 * the click do nothing.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import android.widget.SeekBar
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class SetProgressOneClickListener(private val seekbar: SeekBar?) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore clicks repeated within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        seekbar?.progress = 1
    }
}
