/*
 * Fills in the finish-drill confirmation dialog when invoked: sets the prompt and confirm label,
 * wires cancel and confirm to listeners holding this setup, and hands the loading container to the
 * activity.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog

internal class FinishDialogSetup(
        val dialog: CustomDialog,
        val activity: YAYLDialogActivity
): () -> Unit {
    override fun invoke() {
        // Each lookup is null-safe, so a layout lacking one of these views just skips that step.
        dialog.findViewById<TextView>(R.id.textView8)?.apply {
            text = "您确定结束本次预案演练？"
        }
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.apply {
            setOnClickListener(FinishCancelClickListener(this@FinishDialogSetup))
        }
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.confirm)?.apply {
            text = "演练完成"
            setOnClickListener(FinishDialogConfirmListener(this@FinishDialogSetup))
        }
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.apply {
            activity.initLoadingView(this)
        }
    }
}
