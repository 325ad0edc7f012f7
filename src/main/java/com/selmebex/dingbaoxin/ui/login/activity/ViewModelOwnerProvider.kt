/*
 * Supplies a Koin ViewModelOwner for one ComponentActivity on each invoke.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * ViewModel所有者提供类
 */
class ViewModelOwnerProvider(private val activity: ComponentActivity) :
    Function0<ViewModelOwner> {
    /**
     * 调用
     * @return ViewModelOwner ViewModel所有者
     */
    override operator fun invoke(): ViewModelOwner {
        // The activity serves as both the ViewModelStore owner and the saved-state registry owner.
        return ViewModelOwner.from(activity, activity)
    }
}
