/*
 * Gives fragments a fixed setup order: the layout is inflated by resource id, then initView,
 * beforeInitData and initData run once the view exists. beforeInitData is an internal hook that
 * BaseVMFragment uses to start observing, and onBackPressed lets a host screen offer the back key
 * first.
 */
package com.selmebex.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.selmebex.core.utils.ToastUtils

/**
 * onCreateView 加载 getLayoutResId()，onViewCreated 里依次 initView → initData
 */
abstract class BaseFragment : Fragment() {

    /**
     * The view is inflated without attaching it, because the fragment manager adds it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        beforeInitData()
        initData()
    }

    internal open fun beforeInitData() {
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    /**
     * Returns null before the view is created or after it is destroyed, and also when the id is
     * absent.
     */
    fun <T : View> findView(@IdRes id: Int): T? = view?.findViewById(id)

    fun toast(content: String, isSuccess: Boolean = true) {
        // requireContext throws when the fragment is not attached, so call this only while it is.
        ToastUtils.showImageToast(requireContext(), content, isSuccess)
    }

    /** 宿主页面返回键先问当前 fragment；返回 true 表示已处理 */
    open fun onBackPressed(): Boolean = false
}
