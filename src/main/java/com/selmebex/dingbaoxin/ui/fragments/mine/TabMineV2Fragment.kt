/*
 * A fragment that shows the user's "mine" tab. It has a header with avatar, nickname and company
 * name, a transcript value and a list of menu entries. initView fills the shared dataList, binds
 * it to the RecyclerView adapter and wires the click handlers. onResume asks mTrainViewModel for
 * training data and redraws the header from YmyUserManager. When the user is logged in, it also
 * refreshes user info and redraws again once the login view model reports a refresh. List taps
 * pass the item's action string to jumpToUrl, which opens an activity or a web page through
 * openUrl.
 */
package com.selmebex.dingbaoxin.ui.fragments.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.glide.ImageLoader
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.selmebex.dingbaoxin.qrcode.QRCodeScannerActivity
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.fragments.mine.adapter.MineItemAdapter
import com.selmebex.dingbaoxin.ui.fragments.mine.data.MineItem
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.activity.MineActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingAboutV2Activity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingActivity
import com.selmebex.dingbaoxin.ui.setting.activity.TestActivity
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.android.ext.android.inject

/**
 * Refresher is implemented, but onRefresh does nothing, so any refresh request reaching this
 * fragment has no effect.
 */
class TabMineV2Fragment : BaseFragment(), Refresher {

    @Override
    override fun onResume() {
        super.onResume()
        // The result of this call arrives through mTrainViewModel.uiState, which initData observes
        // to fill the transcript text.
        mTrainViewModel.getUserTrainHome()

        // Runs before the login check, so the header is redrawn from the stored user even when
        // nobody is logged in.
        refreshData()
        if (YmyUserManager.isLogin) {
            mLoginViewModel.refreshUserInfo()
            //订阅刷新用户数据数据源
            mLoginViewModel.netUiLiveData.removeObservers(this)
            mLoginViewModel.netUiLiveData.observe(
                this,
                object : Observer<LoginViewModel.LoginNetUiState?> {
                    override fun onChanged(t: LoginViewModel.LoginNetUiState?) {
                        t?.run {
                            // isRefreshUserInfo is a nullable Boolean; comparing with true treats
                            // null as false.
                            if (isRefreshUserInfo == true) {
                                refreshData()
                            }
                        }
                    }
                })
        }
    }

    private fun refreshData() {
        // Rebinds the adapter to the same dataList on every refresh.
        mineItemAdapter.setList(dataList)

        ImageLoader.loadWithPlaceHolder(
            YmyUserManager.getUser().avatarUrl.let { it }, requireView().findViewById<CircleImageView>(R.id.iv_header),
            R.drawable.icon_default_header
        )

        requireView().findViewById<TextView>(R.id.tv_mine_tab_nickname).text =
            YmyUserManager.getUser().nickname
        requireView().findViewById<TextView>(R.id.tv_mine_tab_company_name).text =
            YmyUserManager.getUser().companyName

        // Setting the listener again on each refresh replaces the previous one, so only one
        // handler is ever attached.
        requireView().findViewById<CircleImageView>(R.id.iv_header).setOnClickListener {
            context?.also {
                TestActivity.invoke(it)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tab_mine_v2
    }

    /**
     * Koin resolves the view model lazily, on first access, which here is in onResume or initView.
     */
    private val mLoginViewModel: LoginViewModel by inject()
    private val mineItemAdapter: MineItemAdapter =
        MineItemAdapter()

    val mTrainViewModel by inject<TrainViewModel>()

    @Override
    override fun onRefresh() {

    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result carrying an Intent is handled, and the "data" string list extra
        // is just logged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bundle: Bundle? = data.getExtras()
            bundle?.let { Logger.d(it.getStringArrayList("data")) }
        }
    }

    /**
     * Shared by initListData, which fills it, and by both setList calls, which display it.
     */
    private val dataList = ArrayList<MineItem>()

    private fun initListData() {
        // The order of these adds is the order of rows on screen, with MineEmpty as the first row.
        dataList.add(MineItem.MineEmpty)
        dataList.add(MineItem.MineHelperCenter)
        dataList.add(MineItem.MineSettingCenter)
        dataList.add(MineItem.MineReport)
        dataList.add(MineItem.MineAbout)
    }

    override fun initView() {
        initListData()
        mineItemAdapter.setList(dataList)
        mineItemAdapter.run {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // Position i indexes the adapter's current data, which is dataList as set by
                    // setList.
                    val data: List<MineItem> = adapter.data as List<MineItem>
                    val item = data[i]
                    jumpToUrl(item.action)
                }
            })
        }

        requireView().findViewById<RecyclerView>(R.id.rc_mine_list).adapter = mineItemAdapter

        requireView().findViewById<RecyclerView>(R.id.rc_mine_list).layoutManager =
            LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rc_mine_list).context)


        requireView().findViewById<LinearLayout>(R.id.ll_company).setOnClickListener({
            // The context check only lets the click proceed while the fragment is attached. The
            // company switch itself uses KtxManager's current activity.
            context?.run {
                KtxManager.getCurrentActivity()?.run {
                    LoginAndLogoutManager.switchCompany(this)
                }
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.ll_mine_header_userinfo).setOnClickListener({
            context?.run {
                MineActivity.invoke(this)
            }
        })

        // The safe call skips wiring when findView finds no such view. The intent asks
        // MainActivity to switch its home tab to index 1.
        findView<View>(R.id.btn_item_1)?.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                ).putExtra("action", "action_change_home_tab")
                    .putExtra("action_change_home_tab_index", 1)
            )
        }
    }

    private fun jumpToUrl(action: String?) {
        // Dispatch compares the action with each MineItem's action in turn. An unmatched or null
        // action does nothing.
        if (action == MineItem.MineSettingCenter.action) {
            context?.also {
                SettingActivity.invoke(it)
            }
        } else if (action == MineItem.MineQRCodeScanner.action) {
            context?.run {
                val content: String =
                    "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n" + "1、【相机】\n"
                val permissions = arrayOf(
                    Manifest.permission.CAMERA
                )
                // This requests the camera permission with the given explanatory message. If
                // granted, the QR scanner opens; if denied, a toast is shown instead.
                requestPermission(
                    requireContext(),
                    content,
                    permissions, { QRCodeScannerActivity.invoke(this) }, { toast("无权限无法使用该功能", false) })
            }

        } else if (action == MineItem.MineHelperCenter.action) {
            openUrl(WebUrlConstant.helperCenterUrl, "帮助中心")
        } else if (action == MineItem.MineReport.action) {
            openUrl(WebUrlConstant.settingFeedBack, "问题反馈")
        } else if (action == MineItem.MineAbout.action) {
            activity?.run {
                SettingAboutV2Activity.invoke(this)
            }
        }
    }

    /**
     * The url first goes through WebUrlConstant.addUrlParams, and the result is opened in
     * WebViewActivity with the given title. Nothing opens when the fragment has no context.
     */
    private fun openUrl(url: String, title: String = "", params: Bundle = Bundle()) {
        var tmpurl: String = WebUrlConstant.addUrlParams(url)
        context?.run {
            WebViewActivity.invoke(this, tmpurl, title)
        }

    }


    @Override
    override fun initData() {
        // The string template turns transcript into text whatever its type, so a null value would
        // display as "null".
        mTrainViewModel.uiState.observeOneOff(this) {
            it?.let {

                requireView().findViewById<TextView>(R.id.tv_transcript).text = "${it.transcript}"
            }
        }
    }


}
