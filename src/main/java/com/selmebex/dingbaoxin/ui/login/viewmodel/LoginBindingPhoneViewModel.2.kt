package com.selmebex.dingbaoxin.ui.login.viewmodel

import android.graphics.drawable.Drawable
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext

/**
 * Loaded once, on first use of this file; appContext must already be set.
 */
val loginBtnBgDrawable: Drawable =
    appContext.resources.getDrawable(R.drawable.shape_login_button_bg_disable)
