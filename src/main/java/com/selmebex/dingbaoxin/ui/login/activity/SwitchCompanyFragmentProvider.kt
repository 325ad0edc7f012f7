package com.selmebex.dingbaoxin.ui.login.activity

import com.selmebex.dingbaoxin.ui.login.fragment.SwitchCompanyFragment

// 切换公司fragment构造器
internal val SwitchCompanyFragmentProvider: () -> SwitchCompanyFragment = {
    SwitchCompanyFragment(true)
}
