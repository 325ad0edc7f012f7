/*
 * Hosts a row of tab titles and swaps child fragments in a container below it. initView first
 * fills two index-aligned lists, one of type keys and one of titles. It then builds the title
 * strip from those lists, pads the title bar below the status bar and shows index 0. Title clicks
 * and changeTab both go through changeFragmentByIndex, which maps the type key to one of four
 * lazily created children and shows it via showFragment. onRefresh is forwarded to whichever child
 * is currently shown.
 */
package com.selmebex.dingbaoxin.ui.fragments.risk

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.ChangeTaber
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.CusBadgePagerTitleView
import com.selmebex.dingbaoxin.custom.ScaleTransitionPagerTitleView
import com.selmebex.dingbaoxin.ui.fragments.TabEmptyFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.ManagerFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.MapFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.SheetFragment
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabRiskFragment : BaseFragment(), Refresher, ChangeTaber {

    /**
     * If the map child is shown, its map URL is reloaded instead of calling onRefresh. Any other
     * child is refreshed only if it implements Refresher. Before the first child is shown, nothing
     * happens.
     */
    override fun onRefresh() {
        if (null != currentFragment) {
            if (currentFragment == mapFragment) {
                mapFragment.reLoadMapUrl()
            } else if (currentFragment is Refresher) {
                (currentFragment as Refresher).onRefresh()
            }
        }
    }

    /**
     * Null until the first showFragment call; it is compared with == against the lazy children to
     * decide whether to reuse a child or switch to another.
     */
    private var currentFragment: Fragment? = null

    private lateinit var fragmentContainerHelper: FragmentContainerHelper

    /**
     * Titles kept index-aligned with typeList; the indicator count and changeTab's bounds check
     * both use its size.
     */
    val mTitleDataList = ArrayList<String>()

    /**
     * changeFragmentByIndex reads typeList[index] to pick the child for the title at the same
     * index.
     */
    private val typeList = ArrayList<String>()

    /**
     * Each child is built on first access and then kept, so switching tabs reuses the same
     * instances and their state.
     */
    private val mapFragment by lazy { MapFragment.newInstance() }
    private val sheetFragment by lazy { SheetFragment.newInstance() }
    private val emptyFragment by lazy {
        TabEmptyFragment.newInstance(
            title = "",
            backgroundRes = R.drawable.shape_main_list_bg,
            backgroundColor = 0,
            textColor = getColorCompat(R.color.white),
            showTitleBar = false
        )
    }
    private val managerFragment by lazy { ManagerFragment.newInstance() }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tab_risk
    }

    override fun initView() {

        // Must run before initMagicIndicator, because the adapter's getCount reads mTitleDataList.
        initTypeList()
        initMagicIndicator()

        //标题栏适配
        NotchTools.getFullScreenTools().run {
            with(activity){
                if (null != activity) {
                    // The status bar height becomes the title bar's top padding, so the titles sit
                    // below the status bar or notch.
                    val statusHeight = getStatusHeight(activity!!.window)
                    requireView().findViewById<LinearLayout>(R.id.ll_title_bar)
                        .setPadding(0,statusHeight,0,0)
                }
            }
        }
        // Index 0 is the "empty" entry, so the empty child is shown first.
        changeFragmentByIndex(0)
    }

    private fun initTypeList() {
        // The lists are fields that outlive the view, so this guard stops the seven entries being
        // added twice when initView runs again.
        if (typeList.isEmpty()) {
            typeList.add("empty")
            mTitleDataList.add("首页")
            typeList.add(tab_risk_alarm_type)
            mTitleDataList.add("装备保养")
            typeList.add(tab_risk_workOrder_type)
            mTitleDataList.add("工单")
            typeList.add(tab_risk_training_type)
            mTitleDataList.add("隐患")
            typeList.add(tab_risk_equipments_type)
            mTitleDataList.add("检查项")
            typeList.add(tab_risk_acting_type)
            mTitleDataList.add("实际操作")
            typeList.add(tab_risk_manager_type)
            mTitleDataList.add("机构管理")
        }
    }

    override fun initData() {
    }

    /**
     * Badge views keyed by tab title, filled as title views are created; every badge starts
     * hidden.
     */
    val dotViews = HashMap<String, TextView?>()

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {

                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.run {
                    text = mTitleDataList.get(index!!)
                    textSize = 20f
                    normalColor = getColorCompat(R.color.white80tran)
                    selectedColor = getColorCompat(R.color.white)
                    setOnClickListener {
                        // A second click within 1000 ms is ignored, so a fast double tap does not
                        // switch twice.
                        if (AopClickUtil.isViewFastDoubleClick(it, 1000))
                            return@setOnClickListener
                        changeFragmentByIndex(index)
                    }
                }

                // When context is null, null is returned, and that index gets no title view.
                var cusBadgePagerTitleView: CusBadgePagerTitleView? = null
                if (context != null) {
                    cusBadgePagerTitleView = CusBadgePagerTitleView(context, 20f)
                    cusBadgePagerTitleView.mInnerPagerTitleView = simplePagerTitleView
                    dotViews[mTitleDataList[index]] = cusBadgePagerTitleView.mBadgeView
                    cusBadgePagerTitleView.mBadgeView.isVisible = false
                }

                return cusBadgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {

                val indicator = LinePagerIndicator(context)
                with(indicator) {
                    setColors(getColorCompat(R.color.blue32B8EC))
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                }
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // With no pager attached, changeFragmentByIndex drives the indicator's selection through
        // handlePageSelected.
        fragmentContainerHelper = FragmentContainerHelper(requireView().findViewById<MagicIndicator>(R.id.magic_indicator))
    }

    internal fun changeFragmentByIndex(index: Int) {
        // index must be valid for typeList. changeTab checks the range, and click indices come
        // from the adapter.
        fragmentContainerHelper.handlePageSelected(index)
        val currentType = typeList[index]
        when (currentType) {
            "acting", "equipments", "alarm" -> {
                // If the map child is already showing, it is retyped and refreshed in place with
                // no transaction. For example, going from "alarm" to "acting" calls
                // mapFragment.setType("acting").onRefresh().
                if (currentFragment == mapFragment) {
                    mapFragment.setType(currentType).onRefresh()
                } else {
                    showFragment(currentType)
                }
            }
            "empty" -> {
                if (currentFragment != emptyFragment)
                    showFragment(currentType)
            }
            else -> {
                // While the sheet child is showing, every type other than the three map types and
                // "empty" retypes and refreshes the sheet rather than switching children.
                if (currentFragment == sheetFragment) {
                    sheetFragment.setType(currentType).onRefresh()
                } else {
                    showFragment(currentType)
                }
            }
        }
    }


    private fun showFragment(currentType: String) {
        // Any type not listed here falls through to managerFragment.
        val fragment: Fragment = when (currentType) {
            "acting", "equipments", "alarm" -> mapFragment.setType(currentType)
            "empty" -> emptyFragment
            "workOrder", "training" -> sheetFragment.setType(currentType)
            else -> managerFragment
        }
        // Selecting the child already shown skips the transaction, but the child is still
        // refreshed below.
        if (currentFragment != fragment) {
            val transaction = childFragmentManager.beginTransaction()
            if (null != currentFragment) {
                // Hiding rather than removing keeps the previous child's view and state for later
                // reuse.
                transaction.hide(currentFragment!!)
            }
            currentFragment = fragment
            // A child is added to the container only once; later selections just show it again.
            if (!fragment.isAdded) {
                transaction.add(com.selmebex.dbx.R.id.container, fragment).show(fragment).commit()
            } else {
                transaction.show(fragment).commit()
            }
        }
        // The child is refreshed on every call, including when it was just added.
        if (fragment is Refresher) {
            fragment.onRefresh()
        }
    }

    override fun changeTab(tabIndex: Int) {
        // Out-of-range indices, including negative ones, are ignored.
        if (tabIndex > -1 && mTitleDataList.size > tabIndex) {
            changeFragmentByIndex(tabIndex)
        }
    }
}
