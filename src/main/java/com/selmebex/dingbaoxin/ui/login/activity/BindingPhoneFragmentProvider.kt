package com.selmebex.dingbaoxin.ui.login.activity

import com.selmebex.dingbaoxin.ui.login.fragment.BindingPhoneFragment

// 绑定手机号fragment构造器
internal val BindingPhoneFragmentProvider: () -> BindingPhoneFragment = {
    BindingPhoneFragment()
}
