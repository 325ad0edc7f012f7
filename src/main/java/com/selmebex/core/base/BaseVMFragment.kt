/*
 * Overrides onCreateView to create the view model before any view, then inflates through data
 * binding unless useBinding is false. BaseFragment then runs initView, startObserve (through
 * beforeInitData) and initData, in that order.
 */
package com.selmebex.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 带 ViewModel 的 fragment：useBinding 时用 data binding 加载布局；
 * 顺序：initVM → initView → startObserve → initData
 */
abstract class BaseVMFragment<VM : BaseViewModel>(private val useBinding: Boolean = true) : BaseFragment() {

    lateinit var mViewModel: VM

    lateinit var mBinding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before the view, so every later step can use mViewModel.
        mViewModel = initVM()
        if (!useBinding) {
            // Falls back to plain inflation; mBinding then stays unset, and reading it throws.
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // The view's lifecycle stops binding updates when the view is destroyed, even if the
        // fragment lives on in the back stack.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun beforeInitData() {
        startObserve()
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
