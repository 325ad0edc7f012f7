/*
 * Binds textView on the activity float: a tap asks the shared manager for YAYL info and opens the
 * task dialog.
 */
package com.selmebex.dingbaoxin.manager

import android.view.View
import android.widget.TextView
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.event.yayl.YAYLTaskDialogActivity

class ActivityFloatViewInvoker(private val manager: YAYLToImManager) : OnInvokeView {

    override fun invoke(view: View) {
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.setOnClickListener {
            // Taps flagged as repeats within 1000 are ignored.
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                manager.getYAYLInfo()
                // The fetch has already run even when no current activity can host the dialog.
                KtxManager.currentActivity?.let {
                    YAYLTaskDialogActivity.start(it, null)
                }
            }
        }
    }
}
