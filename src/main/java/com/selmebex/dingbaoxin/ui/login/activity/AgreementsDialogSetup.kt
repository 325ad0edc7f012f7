/*
 * Builds the login activity's agreements dialog when invoked: it hooks the cancel and confirm
 * buttons to listeners that get this object for its dialog and activity, then sets the description
 * text to a colored span.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog

internal class AgreementsDialogSetup(
    val dialog: CustomDialog,
    val activity: LoginActivity
) : () -> Unit {
    override fun invoke() {
        val descTxt = dialog.findViewById<TextView>(R.id.tv_desc)
        dialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(AgreementsCancelClickListener(this))
        // This id comes from the com.selmebex.dbx R class, not the app's own.
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener(AgreementsConfirmClickListener(this))
        descTxt?.run {
            val descStr = activity.getString(R.string.app_user_agreements_desc)
            text = activity.getAgreementsDescSpan(
                descStr,
                getColorCompat(activity, R.color.blue5ea9ee)
            )
            // Lets clickable spans in the description respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps tapped links from being shaded.
            highlightColor = getColorCompat(activity, R.color.transparent)
        }
    }
}
