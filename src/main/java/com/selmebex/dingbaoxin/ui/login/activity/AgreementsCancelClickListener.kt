/*
 * Handles the agreements dialog's cancel button: dismisses the setup's dialog, then calls
 * KtxManager.finishAllActivity.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View
import com.selmebex.core.lifecycle.KtxManager

internal class AgreementsCancelClickListener(private val setup: AgreementsDialogSetup) : View.OnClickListener {
    override fun onClick(view: View) {
        setup.dialog.dismiss()
        KtxManager.finishAllActivity()
    }
}
