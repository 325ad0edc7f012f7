/*
 * String names for web view functions such as init, resume and the option menu.
 */
package com.selmebex.dingbaoxin.web.custom

object JSWebViewFunction {
    const val FUNC_RESUME = "resume"
    const val FUNC_INIT = "init"
    const val FUNC_OPTIONMENU = "optionMenu"
    const val FUNC_SETENVS = "setEnvs"
    const val FUNC_SETSTARTUPPARAMS = "setStartupParams"
}
