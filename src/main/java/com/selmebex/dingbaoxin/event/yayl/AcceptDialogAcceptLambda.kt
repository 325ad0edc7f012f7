package com.selmebex.dingbaoxin.event.yayl

internal class AcceptDialogAcceptLambda(
        private val owner: AcceptDialogInnerLambda
) : () -> Unit {

    override fun invoke() {
        // Reaches the activity through owner.outer. Acceptance is left to mYAYLToImManager.
        owner.outer.activity.mYAYLToImManager.acceptYAYL()
    }

}
