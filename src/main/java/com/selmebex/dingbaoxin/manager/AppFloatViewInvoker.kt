/*
 * Binds textView on the app float so that a tap fetches YAYL info through the shared manager and
 * opens the task dialog.
 */
package com.selmebex.dingbaoxin.manager

import android.view.View
import android.widget.TextView
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.event.yayl.YAYLTaskDialogActivity

class AppFloatViewInvoker(private val manager: YAYLToImManager) : OnInvokeView {

    override fun invoke(view: View) {
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.setOnClickListener {
            // Taps flagged as repeats within 1000 are ignored.
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                // Unlike the activity float, the fetch is skipped when there is no current
                // activity.
                KtxManager.currentActivity?.let { activity ->
                    manager.getYAYLInfo()
                    YAYLTaskDialogActivity.start(activity, null)
                }
            }
        }
    }
}
