/*
 * When invoked, wires the accept dialog: cancel gets a dismiss listener, confirm gets the
 * permission-checked accept listener, and the loading frame goes to the activity.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dbx.R as DbxR

internal class AcceptDialogLambda(
    val dialog: CustomDialog,
    val activity: YAYLDialogActivity) : () -> Unit
{
    override fun invoke() {
        // Each lookup is null-safe, so a view missing from the layout is simply left unwired.
        dialog.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener(AcceptDialogDismissListener(this))
        dialog.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener(AcceptConfirmClickListener(this))
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let {
            activity.initLoadingView(it)
        }
    }
}
