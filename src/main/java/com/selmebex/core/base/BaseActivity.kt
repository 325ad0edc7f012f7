/*
 * onCreate fixes the setup order for subclasses. Two internal hooks can be overridden only inside
 * this module: initContentView changes how the layout is set, and beforeInitData runs work between
 * initView and initData. BaseVMActivity overrides both.
 */
package com.selmebex.core.base

import android.os.Bundle

/**
 * 页面创建顺序：getIntentExtra → setContentView(getLayoutResId()) → initView → initData
 */
abstract class BaseActivity : RootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
        initContentView()
        initView()
        beforeInitData()
        initData()
    }

    internal open fun initContentView() {
        setContentView(getLayoutResId())
    }

    internal open fun beforeInitData() {
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun getIntentExtra() {
    }

    /**
     * Returns the runtime subclass's simple name, not BaseActivity.
     */
    fun getTAG(): String = javaClass.simpleName
}
