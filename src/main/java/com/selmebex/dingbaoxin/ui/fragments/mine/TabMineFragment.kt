/*
 * Shows the current user's avatar, nickname and company above a menu list inside a collapsing app
 * bar. initView builds the list once and wires clicks, while onResume re-expands the bar and
 * re-reads the user's details from YmyUserManager on every resume. List clicks pass the item's
 * action string to jumpToUrl, which opens either a native activity or a web page through openUrl.
 * onOffsetChanged switches the title bar between a transparent and a white style as the bar
 * collapses.
 */
package com.selmebex.dingbaoxin.ui.fragments.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.glide.ImageLoader
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.fragments.mine.adapter.MineItemAdapter
import com.selmebex.dingbaoxin.ui.fragments.mine.data.MineItem
import com.selmebex.dingbaoxin.ui.setting.activity.MineActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingCompanyActivity
import com.selmebex.dingbaoxin.ui.setting.activity.TestActivity
import com.selmebex.dingbaoxin.qrcode.QRCodeScannerActivity
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import kotlinx.android.synthetic.main.fragment_tab_mine.*

class TabMineFragment : BaseFragment(), Refresher, AppBarLayout.OnOffsetChangedListener {

    private val mineItemAdapter: MineItemAdapter = MineItemAdapter()
    // Filled only by initListData; initView and refreshData both hand this same list to the
    // adapter.
    private val dataList: ArrayList<MineItem> = arrayListOf()

    override fun onResume() {
        super.onResume()
        // User details are read again here, so changes made on other screens show when the user
        // returns to this tab.
        refreshData()
    }

    private fun refreshData() {
        // Expands with animation so the header with the user's details is fully visible on each
        // refresh.
        app_bar.setExpanded(true, true)
        mineItemAdapter.setList(dataList)
        ImageLoader.loadWithPlaceHolder(YmyUserManager.getUser().avatarUrl, iv_header, R.drawable.icon_default_header)
        tv_mine_tab_nickname.text = YmyUserManager.getUser().nickname
        tv_mine_tab_company_name.text = YmyUserManager.getUser().companyName
        iv_header.setOnClickListener {
            // If the fragment has no context, the lambda returns and nothing opens.
            TestActivity.invoke(context ?: return@setOnClickListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries extras is handled; its "data" string list is
        // logged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val bundle = data.extras
                bundle?.let {
                    Logger.d(bundle.getStringArrayList("data"))
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tab_mine

    override fun initData() {
    }

    // The order of the adds sets the order of the rows: placeholder first, then the settings
    // center, then the QR scanner.
    private fun initListData() {
        // 空占位符
        dataList.add(MineItem.MineEmpty)
        // 设置中心
        dataList.add(MineItem.MineSettingCenter)
        // 二维码扫描
        dataList.add(MineItem.MineQRCodeScanner)
    }

    override fun initView() {
        initListData()
        app_bar.addOnOffsetChangedListener(this)
        mineItemAdapter.setList(dataList)
        // Each row's MineItem action string decides the target in jumpToUrl.
        mineItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as MineItem
            jumpToUrl(item.action)
        }
        rc_mine_list.apply {
            adapter = mineItemAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
        activity?.let {
            NotchTools.getFullScreenTools().run {
                val statusHeight: Int = getStatusHeight(it.window)
                // Top padding equal to the status bar height keeps the toolbar below the status
                // bar, since the window is laid out full screen.
                toolbar_close.setPadding(0, statusHeight, 0, 0)
            }
        }
        ll_company.setOnClickListener {
            SettingCompanyActivity.invoke(context ?: return@setOnClickListener)
        }
        ll_mine_header_userinfo.setOnClickListener {
            MineActivity.invoke(context ?: return@setOnClickListener)
        }
    }

    private fun jumpToUrl(action: String) {
        // Actions with no matching branch do nothing, because the when has no else.
        when (action) {
            MineItem.MineAlarm.action -> openUrl(WebUrlConstant.userAlarmHistoryUrl)
            MineItem.MineInspect.action -> openUrl(WebUrlConstant.userInspectionHistoryWebUrl)
            MineItem.MineHiddenPeril.action -> openUrl(WebUrlConstant.userHiddenDangerHistoryWebUrl)
            MineItem.MineWorkOrder.action -> openUrl(WebUrlConstant.userWorkOrderHistoryWebUrl)
            MineItem.MineTeach.action -> openUrl(WebUrlConstant.userTeachHistoryWebUrl)
            MineItem.MineTrain.action -> openUrl(WebUrlConstant.userPlanDrillHistoryWebUrl)
            MineItem.MineActing.action -> openUrl(WebUrlConstant.userActingHistoryWebUrl)
            MineItem.MineHandover.action -> openUrl(WebUrlConstant.userHandoverHistoryWebUrl)
            MineItem.MineHostLog.action -> openUrl(WebUrlConstant.userLogHistoryWebUrl)
            // Here return leaves jumpToUrl entirely when there is no context.
            MineItem.MineSettingCenter.action -> SettingActivity.invoke(context ?: return)
            MineItem.MineQRCodeScanner.action -> {
                context?.let {
                    // Asks for camera permission with an explanatory message; if it is granted the
                    // scanner opens with this context, and if it is denied a toast is shown.
                    requestPermission(requireContext(),
                        "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【相机】\n",
                        arrayOf(Manifest.permission.CAMERA), {
                            QRCodeScannerActivity.invoke(it)
                        }, {
                            toast("无权限无法使用该功能", false)
                        })
                }
            }
            MineItem.MineHelperCenter.action -> openUrl(WebUrlConstant.helperCenterUrl)
        }
    }

    override fun onRefresh() {

    }

    private fun openUrl(
        url: String,
        title: String = "",
        params: Bundle = Bundle()
    ) {
        // The URL first goes through addUrlParams; nothing opens when the context is null.
        val realUrl = WebUrlConstant.addUrlParams(url)
        WebViewActivity.invoke(context ?: return, realUrl)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var alpha = Math.abs(verticalOffset)
        // The threshold uses integer division before multiplying: with a range of 254, 254 / 5 * 4
        // = 50 * 4 = 200, not 203. An offset of -150 gives 150 ≤ 200, so the bar stays transparent
        // and the close toolbar stays hidden.
        if (alpha <= appBarLayout.totalScrollRange / 5 * 4) {
            toolbar_close.visibility = View.GONE
            title_bar.setBackgroundColor(getColorCompat(R.color.transparent))
            activity?.run {
                // Without the light-status-bar flag the status bar icons stay light, to show over
                // the expanded header.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } else {
            toolbar_close.visibility = View.VISIBLE
            title_bar.setBackgroundColor(getColorCompat(R.color.white))
            activity?.run {
                // The light-status-bar flag switches to dark icons so they stay readable on the
                // white title bar.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
