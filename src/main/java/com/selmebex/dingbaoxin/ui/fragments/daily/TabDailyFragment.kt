/*
 * Builds a six-tab daily screen in which a title strip drives a page container. The fixed title
 * array sets both the tab count and the adapter's page count, and the fragment list must follow
 * the same order so that index i is both title i and page i. The view is set up in this order: the
 * indicator, then the pager with its change callback, then padding for a notch. The callback
 * forwards pager motion to the indicator and refreshes the selected page if that page is a
 * Refresher. The callback is registered in onResume and removed in onStop.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily

import android.content.Context
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.ScaleTransitionPagerTitleView
import com.selmebex.dingbaoxin.ui.fragments.AliBrowserFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.AlarmListFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.WorkOrderListFragment
import com.selmebex.dingbaoxin.web.WebUrlConstant

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TabDailyFragment : BaseFragment(), Refresher {

    /**
     * 标题集合
     */
    private val mTitleDataList = arrayOf("紧急", "警报", "通知通告", "工单", "巡检", "培训")

    /**
     * The pre-built pages, in title order. The pager reads this list by position, so it must have
     * one entry per title.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * 紧急
     */
    private val devicesFragment: AliBrowserFragment by lazy { AliBrowserFragment.newInstance(WebUrlConstant.dailyTimelineUrl)}

    /**
     * 警报
     */
    private val alarmListFragment: AlarmListFragment by lazy { AlarmListFragment.newInstance() }

    /**
     * 通知通告
     */
    private val trainFragment: AliBrowserFragment by lazy { AliBrowserFragment.newInstance(WebUrlConstant.dailyRouteMapUrl) }

    /**
     * 工单
     */
    private val workOrderFragment: WorkOrderListFragment by lazy { WorkOrderListFragment.newInstance() }

    /**
     * 巡检
     */
    private val drillFragment: AliBrowserFragment by lazy { AliBrowserFragment.newInstance(WebUrlConstant.dailyRouteMapUrl) }

    /**
     * 培训
     */
    private val managerFragment: AliBrowserFragment by lazy { AliBrowserFragment.newInstance(WebUrlConstant.dailyRouteMapUrl) }

    /**
     * Reading each lazy delegate here creates all six fragments when this fragment is constructed,
     * not when their pages are first shown. The order of these calls sets each page's index.
     */
    init {
        fragmentList.add(devicesFragment)
        fragmentList.add(alarmListFragment)
        fragmentList.add(trainFragment)
        fragmentList.add(workOrderFragment)
        fragmentList.add(drillFragment)
        fragmentList.add(managerFragment)
    }

    override fun initView() {

        initMagicIndicator()

        initViewPager()

        // On a notch screen, the title bar gets top padding equal to the status bar height so its
        // content stays below the cutout. Nothing happens if the fragment has no activity.
        this.activity?.let {
            //是否有刘海屏
            if (NotchTools.getFullScreenTools().isNotchScreen(it.window)) {
                //获取状态栏的高度
                val statusHeight: Int = NotchTools.getFullScreenTools().getStatusHeight(it.window)
                requireView().findViewById<LinearLayout>(R.id.ll_title_bar)
                    .setPadding(0, statusHeight, 0, 0)
            }
        }

    }

    private fun initMagicIndicator() {
        //MagicIndicator 适配器
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the title array, the same source used by the pager
            // adapter's getItemCount.
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitleDataList[index]
                simplePagerTitleView.textSize = 20f
                simplePagerTitleView.normalColor = getColorCompat(R.color.white80tran)
                simplePagerTitleView.selectedColor = getColorCompat(R.color.white)
                // Because swiping is turned off on the pager, tapping a title is the only user
                // action here that changes pages. A tap moves the pager only when
                // isViewFastDoubleClick returns false for the 1000 ms window.
                simplePagerTitleView.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(it,1000L)) {
                        //切换ViewPager
                        requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = index
                    }
                }
                //最终返回
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                indicator.setColors(getColorCompat(R.color.blue32B8EC))
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }

        //绑定
        val mMagicIndicator = requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
        mMagicIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {

        //ViewPager 适配器
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit =
            fragmentList.size

        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(this) {
                // Returns the instance already in the list rather than a new one, so position 3
                // always gives workOrderFragment.
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return mTitleDataList.size
                }
            }

        //ViewPage监听
        mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Passes scroll progress to the indicator so the underline and the title scaling
            // follow the pager.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {

                // Each time a page becomes selected, it is asked to refresh, but only if it
                // implements Refresher. For example, selecting position 1 refreshes
                // alarmListFragment only when it is a Refresher.
                val fragment = fragmentList[position]

                if (fragment is Refresher) {
                    fragment.onRefresh()
                }

                requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
                    .onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
                    .onPageScrollStateChanged(state)
            }
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
    }

    override fun initData() {

    }

    /**
     * This stays null until initViewPager runs, so until then onResume and onStop do nothing with
     * it.
     */
    private var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onResume() {
        super.onResume()
        //注册
        mOnPageChangeCallback?.let {
            // Unregistering before registering keeps the callback from being added twice when
            // onResume runs again without an onStop in between, for example after onPause.
            val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
            viewPager.unregisterOnPageChangeCallback(it)
            viewPager.registerOnPageChangeCallback(it)
        }
    }

    override fun onStop() {
        super.onStop()
        //注销
        mOnPageChangeCallback?.let {
            // Pairs with the registration in onResume, so events are not forwarded while the
            // fragment is stopped.
            requireView().findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(it)
        }
    }

    /**
     * This layout must contain the ids ll_title_bar, magic_indicator and viewPager, which are
     * looked up with requireView().
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tab_daily
    }

    override fun onRefresh() {

    }

}
