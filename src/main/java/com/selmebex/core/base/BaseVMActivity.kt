/*
 * Extends BaseActivity's order by overriding both hooks. initContentView sets the layout, through
 * data binding or plainly, and then creates the view model. beforeInitData starts observing, so
 * the view model and views exist before observers attach and before initData.
 */
package com.selmebex.core.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 带 ViewModel 的页面：useBinding 时用 data binding 设置布局；
 * 顺序：getIntentExtra → 布局 → initVM → initView → startObserve → initData
 */
abstract class BaseVMActivity<VM : BaseViewModel>(private val useBinding: Boolean = true) : BaseActivity() {

    lateinit var mViewModel: VM

    lateinit var mBinding: ViewDataBinding

    override fun initContentView() {
        if (useBinding) {
            mBinding = DataBindingUtil.setContentView(this, getLayoutResId())
            // Binding to this activity's lifecycle lets LiveData expressions in the layout update
            // while the page is active.
            mBinding.lifecycleOwner = this
        } else {
            // Without binding, mBinding stays unset, and reading it throws.
            setContentView(getLayoutResId())
        }
        // The view model is created after the layout, so initView can use both.
        mViewModel = initVM()
    }

    override fun beforeInitData() {
        startObserve()
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
