/*
 * When it is invoked, opens the privacy policy by passing WebUrlConstant.privacyPolicyUrl and the
 * activity's privacyAgreements to LoginActivity.jumpToWeb.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.text.SpannableString
import com.selmebex.dingbaoxin.web.WebUrlConstant

/**
 * 隐私政策跨度点击
 */
class PrivacyPolicySpanClick(
    val spannable: SpannableString,
    val activity: LoginActivity,
    val userAgreementsIndexes: MutableList<Int>,
    val userAgreementsText: String,
    val color: Int,
    val privacyAgreementsIndexes: MutableList<Int>,
    val privacyAgreementsText: String
) : Function0<Unit> {
    /**
     * 调用
     */
    override fun invoke() {
        // privacyAgreements is read from the activity at click time, not when the object is built.
        activity.jumpToWeb(WebUrlConstant.privacyPolicyUrl, activity.privacyAgreements)
    }
}
