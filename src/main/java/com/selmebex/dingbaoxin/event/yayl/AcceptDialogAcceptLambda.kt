package com.selmebex.dingbaoxin.event.yayl

internal class AcceptDialogAcceptLambda(
        private val owner: AcceptConfirmClickListener
) : () -> Unit {

    override fun invoke() {
        // Reaches the activity through owner.owner. Acceptance is left to mYAYLToImManager.
        owner.owner.activity.mYAYLToImManager.acceptYAYL()
    }

}
