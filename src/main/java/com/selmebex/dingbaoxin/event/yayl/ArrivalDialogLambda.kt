/*
 * When invoked, wires the arrival dialog like the accept dialog: cancel dismisses, confirm reports
 * arrival through the activity's manager, and the loading frame goes to the activity.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dbx.R as DbxR

internal class ArrivalDialogLambda(
    val dialog: CustomDialog,
    val activity: YAYLDialogActivity
) : () -> Unit {

    override fun invoke() {
        dialog.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener(ArrivalCancelClickListener(this))
        dialog.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener(ArrivalConfirmClickListener(this))
        // initLoadingView is called only when the loading frame is found.
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let {
            activity.initLoadingView(it)
        }
    }
}
