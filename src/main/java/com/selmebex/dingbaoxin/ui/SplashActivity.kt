/*
 * Shows the launch screen, then opens MainActivity for a logged-in user or LoginActivity
 * otherwise. A tap on an opened push goes through the popup SDK into onSysNoticeOpened, which
 * copies the push's action and data into the intent and calls getIntentExtra, which jumps to the
 * main screen at once when an action is present. The countdown is a chain of coroutine jobs on the
 * activity's main scope: onResume starts it, onPause cancels the current link and onDestroy
 * cancels the whole scope. Because of the hasJump flag, the countdown, a tap on the countdown text
 * and a push open the main screen at most once.
 */
package com.selmebex.dingbaoxin.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.bumptech.glide.Glide
import com.dbx.utils.MessageNotification
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

/**
 * 开屏页
 */
class SplashActivity : BaseActivity(), CoroutineScope by MainScope() {

    companion object {
        private val PERMS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private var intent_action: String = ""

    private var intent_data: Bundle? = null

    /**
     * Seconds left on the countdown. It is kept across pause, so a resumed screen continues from
     * the remaining value instead of starting over.
     */
    private var time = 3

    private var hasJump = false

    /**
     * Holds only the latest one-second job in the chain, so that onPause can stop the countdown.
     */
    private var countDownJob: Job? = null

    private val mUserRepository: UserRepository by inject()
    private val mLoginViewModel: LoginViewModel by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setCutoutMode()
        }
        //消除所有信息
        MessageNotification.cancleAll(this)
        // Forwards system notification opens from the push SDK to this activity's
        // onSysNoticeOpened.
        val popupNotifyClick =
            PopupNotifyClick(object : PopupNotifyClickListener {
                override fun onSysNoticeOpened(title: String?, summary: String?, extMap: Map<String, String>) {
                    this@SplashActivity.onSysNoticeOpened(title, summary, extMap)
                }
            })
        // 此处一定要将SDK的onCreate传进来
        popupNotifyClick.onCreate(this, intent)
        clearIMGroupFaceCache()
    }

    private fun clearIMGroupFaceCache() {
        // Deletes the whole TUIKit group face image directory on every launch, so group avatars
        // are rebuilt later.
        val file = File(TUIKitConstants.IMAGE_GROUP_FACE_DIR)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    private fun setCutoutMode() {
        val window = window
        val decorView = window.decorView
        //设置内容全屏展示，可以被刘海屏遮挡
        val optionsFullScreen =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = optionsFullScreen
        val attributes = window.attributes
        //设置刘海屏展示区域
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
    }

    /**
     * 获取意图值
     */
    override fun getIntentExtra() {
        val intent = intent
        if (intent != null) {
            // A missing extra becomes an empty string, so isNotEmpty treats it as a normal launch
            // and the countdown decides the jump instead.
            intent_action = intent.getStringExtra(ACTION) ?: ""
            if (StringUtils.isNotEmpty(intent_action)) {
                // The whole extras bundle, not just the action, is handed on to MainActivity by
                // jumpToMain.
                intent_data = intent.extras
                jumpToMain()
                return
            }
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        //展示app版本
        findViewById<AppCompatTextView>(R.id.tv_version).text = "Version: 2.0.1"
        // 跳转主页
        findViewById<TextView>(R.id.tv_countdown).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                jumpToMain()
            }
        })
        Glide.with(this).asGif().load("file:///android_asset/splash2.gif")
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.iv_splash))
    }

    override fun initData() {
        if (YmyUserManager.isLogin()) {
            mLoginViewModel.refreshUserInfo()
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the tick chain, and runOneSecond re-checks login before every tick.
        runOneSecond()
    }

    override fun onPause() {
        super.onPause()
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    private fun runOneSecond() {
        if (!YmyUserManager.isLogin()) {
            jumpInLoginActivity()
            return
        }
        doCountDownTask()
    }


    private fun doCountDownTask() {
        // MainScope runs this on the main thread, so the view can be updated after delay, which
        // suspends without blocking.
        countDownJob = launch {
            //隔一秒触发任务
            delay(1000)
            //倒计时-1
            time -= 1
            findViewById<TextView>(R.id.tv_countdown).text = time.toString() + " 秒钟"
            // Starting from 3, the first tick shows "2 秒钟" and the second shows "1 秒钟" and jumps,
            // so the main screen opens after about two seconds.
            if (time == 1) jumpToMain()
            //倒计时等于0 认为结束了任务
            if (time == 0) return@launch
            //开始下一秒任务
            runOneSecond()
        }
    }

    private fun jumpInLoginActivity() {
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        finish() //释放资源
    }

    private fun jumpToMain() {
        if (!hasJump) {
            val intent =
                Intent(this, MainActivity::class.java)
            // Set only when getIntentExtra found a non-empty action, so push extras reach
            // MainActivity.
            if (intent_data != null){
                intent.putExtras(intent_data!!)
            }
            startActivity(intent)
            finish() //释放资源
            // Any later call, such as a pending tick or a tap on the countdown text, then does
            // nothing.
            hasJump = true
        }
    }

    /**
     * 点开的推送：ext 里的 action 和 data 放进 intent，按 action 进首页
     */
    private fun onSysNoticeOpened(title: String?, summary: String?, extMap: Map<String, String>) {
        // A key absent from extMap puts a null extra, which getIntentExtra reads as empty, so no
        // jump happens.
        intent.putExtra(ACTION, extMap[ACTION])
        intent.putExtra(DATA, extMap[DATA])
        getIntentExtra()
    }
}
