package com.selmebex.dingbaoxin.event.alarm.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * 共享 ViewModel 使用的宿主 Activity `ViewModelOwner` 提供函数。
 *
 * @property fragment 当前 Fragment。
 */
private class FragmentActivityViewModelOwner(private val fragment: Fragment) : Function0<ViewModelOwner> {

    /**
     * 创建宿主 Activity 级别统一的 `ViewModelOwner`。
     *
     * @return 供 Koin 使用的 ViewModel 归属描述。
     */
    override fun invoke(): ViewModelOwner {
        // Both roles come from the host Activity, so fragments of that Activity share one
        // ViewModel. requireActivity throws if the fragment is not attached.
        return ViewModelOwner.from(
            fragment.requireActivity() as ViewModelStoreOwner,
            fragment.requireActivity() as SavedStateRegistryOwner
        )
    }
}
