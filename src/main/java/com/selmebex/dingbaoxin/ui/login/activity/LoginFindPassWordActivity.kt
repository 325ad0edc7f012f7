/*
 * Runs the forgot-password screen as a full-screen activity whose fragments sit in a navigation
 * host. Its title bar is transparent and padded below the status bar. It reacts to two live-data
 * streams from the view model. Network state shows or hides the loading overlay, closes the screen
 * on a change-success value, and toasts errors. Message state toasts text with its success flag.
 * loadingView is set in initView and must exist before netUiLiveData first emits, or the lateinit
 * access throws.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginFindPassWordActivity : BaseVMActivity<LoginFindPasswordViewModel>() {

    private lateinit var navController: NavController
    lateinit var loadingView: DBXLoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The display-cutout mode field only exists from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            setCutoutMode()
        }
    }

    private fun setCutoutMode() {
        // 设置页面全屏显示
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val lp: android.view.WindowManager.LayoutParams = window.attributes
        lp.layoutInDisplayCutoutMode =
            android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // The edited attributes are written back to the window so the cutout mode takes effect.
        window.attributes = lp
    }

    override fun initView() {
        // Colour 0 is fully transparent, so the page background shows through the title bar.
        findViewById<FrameLayout>(R.id.title_bar).setBackgroundColor(0)

        findViewById<TextView>(R.id.tv_titlebar_title).text = "忘记密码"

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        loadingView = DBXLoadingView(findViewById<FrameLayout>(R.id.root))

        // The layout is full screen, so the status-bar height becomes top padding to keep the
        // title row below the status bar.
        val statusHeight = NotchTools.getFullScreenTools().getStatusHeight(window)
        findViewById<FrameLayout>(R.id.title_bar).setPadding(0,statusHeight,0,0)
    }

    override fun initData() {
        initFragment()
    }

    /**
     * Back closes the activity at once instead of popping fragments in the navigation graph.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun initFragment() {
        navController =
            Navigation.findNavController(
                this,
                R.id.findPasswordNavigation
            )
    }

    override fun startObserve() {
        mViewModel.netUiLiveData.observe(this, Observer {
            it?.let {
                if (it.isLoading) {
                    loadingView.show()
                } else {
                    loadingView.hide()
                }

                // Any non-null value closes the screen, whatever it holds.
                it.isChangeSuccess?.let {
                    finish()
                }

                it.isError?.let {
                    toast(it, false)
                }
            }
        })

        mViewModel.msgLiveData.observe(this, Observer {
            it?.let { msgUiState ->
                msgUiState.isToastMsg?.let {
                    toast(it, msgUiState.isSuccess)
                }
            }
        })
    }

    /**
     * Koin resolves the view model scoped to this activity.
     */
    override fun initVM(): LoginFindPasswordViewModel = getViewModel()

    override fun getLayoutResId() = R.layout.activity_login_find_password

}
