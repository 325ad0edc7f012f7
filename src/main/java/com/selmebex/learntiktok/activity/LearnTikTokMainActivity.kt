/*
 * Opens a learning screen that keeps the display on, paints the status bar black and hosts one
 * LearnMainFragment. The two companion launchers differ only in which extras they put into the
 * Intent. onCreate inflates the layout and then passes those extras unchanged to the fragment,
 * which decides which mode to run in.
 */
package com.selmebex.learntiktok.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.selmebex.core.base.RootActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.utils.StatusBarTool
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.databinding.ActivityLearnMainBinding
import com.selmebex.learntiktok.fragment.LearnMainFragment

class LearnTikTokMainActivity : RootActivity() {

    companion object {

        /** 考试试卷id */
        const val PARAM_TEST_ID = "TestID"
        const val PARAM_TEST_TYPE = "param_test_type"
        const val PARAM_TYPE = "type"

        /**
         * As an operator invoke, this lets callers write LearnTikTokMainActivity(context, type); a
         * null type is stored as a null string extra under "type".
         */
        operator fun invoke(context: Context, type: String?) {
            val intent = Intent(context, LearnTikTokMainActivity::class.java)

            val bundle = Bundle()
            bundle.putString(PARAM_TYPE, type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * 考试模式
         * */
        fun invokeTestLearn(
            context: Context,
            testId: Int,
            type: String = "test_type_preview",
        ) {
            val intent = Intent(context, LearnTikTokMainActivity::class.java)
            val bundle = Bundle()
            // The exam launch stores the id under "TestID" and the type under "param_test_type",
            // so the fragment receives different keys than it does from the plain launch.
            bundle.putInt(PARAM_TEST_ID, testId)
            bundle.putString(PARAM_TEST_TYPE, type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityLearnMainBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 屏幕常亮
        StatusBarTool.setStatusBarColor(
            this, getColorCompat(this, R.color.black)
        ) // 状态栏颜色
        mBinding = ActivityLearnMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }


    private fun initView() {
        // 把bundle传入到fragment中，让fragment自行处理
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, LearnMainFragment().apply { arguments = intent.extras })
            .commitAllowingStateLoss()
    }


    /**
     * 设置刘海区域显示内容
     * */
    private fun setCutoutMode() {
        // Combining the layout-fullscreen and fullscreen flags hides the status bar and lays
        // content out beneath it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN

        // 设置全屏，状态栏显示的信息会挤压APP空间
        window.attributes = window.attributes.apply {
            // Short-edges mode lets the window draw into the display cutout along the short edges;
            // this constant needs API 28 or later.
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }


}
