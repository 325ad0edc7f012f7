/*
 * Handles the accept dialog's confirm tap: after the debounce, it calls acceptYAYL only when fine
 * location permission is held, and otherwise it requests that permission.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.core.permission.hasPermission
import com.selmebex.dingbaoxin.aop.AopClickUtil

internal class AcceptConfirmClickListener(internal val owner: AcceptDialogLambda) : View.OnClickListener {

    override fun onClick(it: View) {
        // Ignore repeated taps within one second
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            return
        }

        if (!hasPermission(owner.activity, arrayOf("android.permission.ACCESS_FINE_LOCATION"))) {
            // Without the permission this tap ends here; the request is given a callback built
            // from this listener and its owner.
            val callback = AcceptDialogAcceptLambda(this)
            owner.activity.requestLocationPermission(callback)
            return
        }

        owner.activity.mYAYLToImManager.acceptYAYL()
    }
}
