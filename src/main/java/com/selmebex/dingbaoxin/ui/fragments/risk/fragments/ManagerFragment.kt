/*
 * Shows a row of six tab titles above one web view and loads a different dashboard page into that
 * view for each tab. initView builds the tab strip first, because changePageType needs
 * fragmentContainerHelper, and then creates the web view with the first URL. Tapping a title and
 * refreshing both go through changePageType, which moves the indicator, remembers the index and
 * reloads the page with the user's company id. The setup, reload and destroy steps all use the
 * same lazily created H5WebView.
 */
package com.selmebex.dingbaoxin.ui.fragments.risk.fragments

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.ScaleTransitionPagerTitleView
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.H5WebView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ManagerFragment : BaseFragment(), Refresher {

    companion object {
        fun newInstance() = ManagerFragment()
    }

    private lateinit var webView: AgentWeb
    private lateinit var fragmentContainerHelper: FragmentContainerHelper

    /**
     * Tab titles. They must stay in the same order as typeUrlList, because one index picks both
     * the title and its page.
     */
    internal val mTitleDataList = arrayListOf(
        "行业分析",
        "总览",
        "培训分析",
        "设施分析",
        "巡检及隐患排查分析",
        "报警及预案演练分析"
    )
    /**
     * Page URLs, indexed in step with mTitleDataList. Both lists hold six entries, so every tab
     * index is valid in both.
     */
    private val typeUrlList = arrayListOf(
        "${WebUrlConstant.datavShareUrl}/0f09ff2d9210267fbd57e37167bdc0ca",
        "${WebUrlConstant.datavShareUrl}/52e12353a6619e7a0c1d89909bde2701",
        "${WebUrlConstant.datavShareUrl}/b985030e8c63e4170a96ed4a92da9be9",
        "${WebUrlConstant.datavShareUrl}/04fbd2b97adeb1c938f24f007dc27f61",
        "${WebUrlConstant.datavShareUrl}/0804d5ec6edce3fcdcaafc9ff14fbc19",
        "${WebUrlConstant.datavShareUrl}/9f86f69bf52cd7a8a64bcba59a61ff10"
    )

    /**
     * Created on first use, which happens in initView. requireActivity throws if the fragment is
     * not attached at that moment.
     */
    private val mH5WebView: H5WebView by lazy { H5WebView(requireActivity(), true) }

    /**
     * Index of the last selected tab. onRefresh reuses it to reload the same page.
     */
    var currentIndex: Int = 0

    override fun initView() {
        initMagicIndicator()

        // Without an activity, webView stays uninitialized and onRefresh does nothing. This first
        // load has no companyId parameter, unlike the loads made by changePageType.
        activity?.let {
            webView = initWebView(
                it, requireView().findViewById<FrameLayout>(R.id.webRoot),
                WebUrlConstant.addUrlParams(typeUrlList[0])
            )
        }
    }

    private fun initWebView(act: Activity, rootView: FrameLayout, url: String): AgentWeb {
        return mH5WebView.initWebView(rootView, url)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_alarm_tab_manager

    override fun initData() {

    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                return ScaleTransitionPagerTitleView(context).apply {
                    text = mTitleDataList[index]
                    textSize = 18f
                    normalColor = getColorCompat(R.color.white80tran)
                    selectedColor = getColorCompat(R.color.white)
                    // A tap only calls changePageType. The indicator is driven through
                    // fragmentContainerHelper, not by a pager.
                    setOnClickListener {
                        changePageType(index)
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(getColorCompat(R.color.blue32B8EC))
                indicator.mode = 1
                return indicator

            }
        }

        val magicIndicator: MagicIndicator = requireView().findViewById(R.id.magic_indicator)
        magicIndicator.navigator = commonNavigator
        // changePageType moves the indicator through this helper. It exists only after initView,
        // so changePageType must not run before then.
        fragmentContainerHelper = FragmentContainerHelper(magicIndicator)
    }

    /**
     * Example: tapping the third title passes index 2. The indicator moves to that tab,
     * currentIndex becomes 2, and the third URL is loaded with companyId set to the user's company
     * id as text.
     */
    internal fun changePageType(index: Int) {
        fragmentContainerHelper.handlePageSelected(index)
        currentIndex = index
        mH5WebView.loadUrl(
            WebUrlConstant.addUrlParams(
                typeUrlList[index], mapOf(
                    "companyId" to YmyUserManager.user.companyId.toString()
                )
            )
        )
    }

    override fun onRefresh() {
        // Skips refreshes that arrive before initView has created the web view.
        if (::webView.isInitialized) {
            changePageType(currentIndex)
        }
    }

    override fun onDestroy() {
        // Releases the shared web view before the fragment itself is destroyed.
        mH5WebView.onDestroy()
        super.onDestroy()
    }
}
