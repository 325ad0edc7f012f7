/*
 * When it is invoked, opens the user agreement by passing WebUrlConstant.userAgreementUrl and the
 * activity's userAgreements to LoginActivity.jumpToWeb. It mirrors PrivacyPolicySpanClick with the
 * other URL.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.text.SpannableString
import com.selmebex.dingbaoxin.web.WebUrlConstant

/**
 * 用户协议跨度点击
 */
class UserAgreementSpanClick(
    private val spannable: SpannableString,
    private val activity: LoginActivity,
    private val userAgreementsIndexes: MutableList<Int>,
    private val userAgreementsText: String,
    private val color: Int,
    private val privacyAgreementsIndexes: MutableList<Int>,
    private val privacyAgreementsText: String
) : Function0<Unit> {
    /**
     * 调用
     */
    override operator fun invoke() {
        // userAgreements is read at click time.
        activity.jumpToWeb(WebUrlConstant.userAgreementUrl, activity.userAgreements)
    }
}
