package com.selmebex.dingbaoxin.ui.fragments

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.ChangeTaber
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.manager.ActionHelper
import com.selmebex.dingbaoxin.ui.fragments.contacts.TabContactsFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.TabDailyFragment
import com.selmebex.dingbaoxin.ui.fragments.mine.TabMineV2Fragment
import com.selmebex.dingbaoxin.ui.fragments.msg.TabMsgFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.TabRiskFragment
import com.selmebex.dingbaoxin.ui.fragments.workbranch.TabWorkBranchFragment
import com.selmebex.learntiktok.fragment.LearnMainFragment

/**
 * 首页底部的 Tab：消息、风险、培训、工作台、我的、日常、通讯录
 */
class HomeTabFragment : BaseFragment(), Refresher {

    private class Tab(val type: String, val title: String, val create: () -> Fragment) {
        var fragment: Fragment? = null
        var titleView: TextView? = null
        var dotView: TextView? = null
    }

    private val tabs = listOf(
        Tab(TabType.tabType_msg, "消息") { TabMsgFragment() },
        Tab(TabType.tabType_risk, "风险") { TabRiskFragment() },
        Tab(TabType.tabType_train, "培训") { LearnMainFragment() },
        Tab(TabType.tabType_publish, "工作台") { TabWorkBranchFragment() },
        Tab(TabType.tabType_mine, "我的") { TabMineV2Fragment() },
        Tab(TabType.tabType_daily, "日常") { TabDailyFragment() },
        Tab(TabType.tabType_contacts, "通讯录") { TabContactsFragment() }
    )

    /**
     * Tab 的 View 是否已创建
     */
    var hasInitView = false
        private set

    private var currentIndex = -1

    /**
     * View 创建之前收到的切换请求，创建后执行
     */
    private var pendingIndex = 0
    private var pendingSubIndex = -1

    private val unReadNums = HashMap<String, Int>()

    override fun getLayoutResId(): Int = R.layout.fragment_home_tab

    override fun initView() {
        val tabBar = requireView().findViewById<LinearLayout>(R.id.ll_home_tabs)
        tabs.forEachIndexed { index, tab ->
            val item = FrameLayout(requireContext())
            tab.titleView = TextView(requireContext()).apply {
                text = tab.title
                textSize = 14f
                gravity = Gravity.CENTER
            }
            tab.dotView = TextView(requireContext()).apply {
                textSize = 10f
                gravity = Gravity.CENTER
                setTextColor(getColorCompat(R.color.white))
                setBackgroundResource(R.drawable.shape_tab_dot)
                isVisible = false
            }
            item.addView(tab.titleView, FrameLayout.LayoutParams(-1, -1))
            item.addView(tab.dotView, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
            item.setOnClickListener { changeTabByIndex(index, -1) }
            tabBar.addView(item, LinearLayout.LayoutParams(0, -1, 1f))
        }
        hasInitView = true
        unReadNums.forEach { (type, num) -> setUnReadDot(type, num) }
        if (ActionHelper.needJumpToTrainTab) {
            ActionHelper.needJumpToTrainTab = false
            pendingIndex = 2
        }
        changeTabByIndex(pendingIndex, pendingSubIndex)
    }

    override fun initData() {
    }

    /**
     * 切换到第 [index] 个 Tab（-1 不切换），[subIndex] >= 0 时再切换该 Tab 内的子页
     */
    fun changeTabByIndex(index: Int, subIndex: Int) {
        if (!hasInitView || !isAdded) {
            if (index in tabs.indices) pendingIndex = index
            pendingSubIndex = subIndex
            return
        }
        if (index in tabs.indices && index != currentIndex) {
            val transaction = childFragmentManager.beginTransaction()
            tabs.getOrNull(currentIndex)?.fragment?.let { transaction.hide(it) }
            val tab = tabs[index]
            val fragment = tab.fragment ?: tab.create().also {
                tab.fragment = it
                transaction.add(R.id.home_tab_content, it)
            }
            transaction.show(fragment).commit()
            currentIndex = index
            tabs.forEachIndexed { i, t ->
                t.titleView?.setTextColor(getColorCompat(if (i == index) R.color.blue32B8EC else R.color.gray666666))
            }
        }
        if (subIndex >= 0) {
            // 子页在 Tab 的 View 创建之后切换
            val fragment = tabs.getOrNull(currentIndex)?.fragment
            requireView().post {
                if (fragment?.view != null) (fragment as? ChangeTaber)?.changeTab(subIndex)
            }
        }
    }

    /**
     * 刷新当前 Tab（还未显示时不做处理）
     */
    override fun onRefresh() {
        if (!isAdded) return
        (tabs.getOrNull(currentIndex)?.fragment as? Refresher)?.onRefresh()
    }

    /**
     * 返回键：通讯录 Tab 先退回上一级，处理了返回 true
     */
    override fun onBackPressed(): Boolean =
        (tabs.getOrNull(currentIndex)?.fragment as? TabContactsFragment)?.onBack() == true

    /**
     * 刷新消息 Tab
     */
    fun refreshMsgFragment() {
        (tabs.first { it.type == TabType.tabType_msg }.fragment as? Refresher)?.onRefresh()
    }

    /**
     * 在 [tabType] 对应的 Tab 上显示未读数，0 时隐藏
     */
    fun setUnReadDot(tabType: String, num: Int) {
        unReadNums[tabType] = num
        val dot = tabs.firstOrNull { it.type == tabType }?.dotView ?: return
        dot.isVisible = num > 0
        dot.text = if (num > 99) "99+" else num.toString()
    }
}
