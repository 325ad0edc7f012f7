/*
 * Confirms the agreements dialog: sets the activity's userAgreementsHasConfirm flag and the
 * LoginViewModel's checkedAgreements field to true, then dismisses the dialog.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel

internal class AgreementsConfirmClickListener(private val setup: AgreementsDialogSetup) : View.OnClickListener {
    override fun onClick(view: View) {
        setup.activity.userAgreementsHasConfirm = true
        (setup.activity.mViewModel as LoginViewModel).checkedAgreements.set(true)
        setup.dialog.dismiss()
    }
}
