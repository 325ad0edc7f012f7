/*
 * A Dialog whose window is set up in onCreate from the constructor values: content layout,
 * transparent background, gravity, optional animation, dim, and a width that is a fraction of the
 * screen with height wrapping content. Content gravity and the setInitView action are applied
 * after the layout is inflated. setInitView works before or after show: before, onCreate runs the
 * action; after, it runs at once.
 */
package com.selmebex.dingbaoxin.custom

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selmebex.core.utils.ScreenUtils

/**
 * 通用弹窗：[layoutId] 为内容布局，窗口按 [gravity] 停靠，宽度为屏幕宽度的 [widthRatio]，
 * [animId] 为窗口动画的 style（0 为无），[dimAmount] 为背景变暗程度。
 * [contentGravity] 不为 NO_GRAVITY 时，内容在窗口内按它摆放。
 * 内容布局加载之后执行 [setInitView] 传入的初始化。
 */
class CustomDialog(
    val activity: Activity,
    private val layoutId: Int,
    cancelable: Boolean = true,
    private val gravity: Int = Gravity.CENTER,
    private val animId: Int = 0,
    private val widthRatio: Float = 0.8f,
    canceledOnTouchOutside: Boolean = cancelable,
    private val contentGravity: Int = Gravity.NO_GRAVITY,
    private val dimAmount: Float = 0.5f
) : Dialog(activity) {

    /**
     * Kept so onCreate can run it once the content exists.
     */
    private var initView: (() -> Unit)? = null

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * 内容布局加载之后执行；弹窗已创建时立即执行
     */
    fun setInitView(action: () -> Unit) {
        initView = action
        // Before setContentView the content frame has no child, so a count of 0, or a missing
        // window or frame, means the action waits for onCreate.
        if (window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.childCount ?: 0 > 0) {
            action()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(gravity)
            if (animId != 0) setWindowAnimations(animId)
            setDimAmount(dimAmount)
            // Example: a reported screen width of 1080 px with ratio 0.8 gives 864 px; the height
            // wraps the content.
            setLayout((ScreenUtils.getScreenWidth(activity) * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (contentGravity != Gravity.NO_GRAVITY) {
            // Only the first child of the content frame is adjusted, and only when its params are
            // FrameLayout.LayoutParams; otherwise contentGravity has no effect.
            val content = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            (content?.layoutParams as? FrameLayout.LayoutParams)?.gravity = contentGravity
        }
        // Runs last, so the action sees the final window settings and content gravity.
        initView?.invoke()
    }
}
