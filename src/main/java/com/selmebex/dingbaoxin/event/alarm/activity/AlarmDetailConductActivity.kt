/*
 * Shows one alarm record in three tab pages, a ViewPager2 with a MagicIndicator title bar above
 * it. The companion invoke puts the record in a nested bundle. getIntentExtra reads it back and
 * hands it to the view model. initData requests the alarm timeline and then builds the fragments,
 * the indicator and the pager, in that order. Clicking a title moves the pager, and a page-change
 * callback passes the pager's scroll and selection events back to the indicator. That callback is
 * stored in initViewPager but only registered in onResume, and it is removed in onStop.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.selmebex.core.base.BaseActivity
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.ScaleTransitionPagerTitleView
import com.selmebex.dingbaoxin.event.alarm.fragment.AlarmDetailTabFragment
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmDetailViewModel
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.fragments.AliBrowserFragment
import com.selmebex.dingbaoxin.ui.fragments.TabEmptyFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.koin.androidx.viewmodel.ext.android.viewModel

//报警事件调查
class AlarmDetailConductActivity : BaseActivity() {

    /**
     * Assigned only in getIntentExtra for the ACTION_ALARM action; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAlarmListItem: AlarmListItem

    private val mAlarmDetailViewModel: AlarmDetailViewModel by viewModel()

    companion object {
        private const val PARAMS = "params"
        private const val DATA = "AlarmListItem"
        // As an operator, this lets callers start the screen with
        // AlarmDetailConductActivity(context, item); the record goes inside a bundle under PARAMS,
        // tagged with the action that getIntentExtra checks.
        operator fun invoke(context: Context, alarmListItem: AlarmListItem) {
            val intent = Intent(context, AlarmDetailConductActivity::class.java)
            val bundle = Bundle()
            bundle.putString("action", "ACTION_ALARM")
            bundle.putSerializable(DATA, alarmListItem)
            intent.putExtra(PARAMS, bundle)
            context.startActivity(intent)
        }
    }


    /**
     * Both the indicator and the pager take their count from this array's size (3), so it must
     * match fragmentList, which the pager indexes by position.
     */
    val mTitleDataList = arrayOf("详情", "时间轴", "移动轨迹")
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Lazy, so each page fragment is created only when initFragments adds it to the list.
     */
    private val alarmDetailTabFragment: AlarmDetailTabFragment by lazy {
        AlarmDetailTabFragment.newInstance()
    }
    private val devicesFragment: TabEmptyFragment by lazy {
        TabEmptyFragment.newInstance(
            "时间轴",
            R.drawable.shape_main_list_bg,
            0,
            getColorCompat(R.color.white)
        )
    }
    private val trainFragment: AliBrowserFragment by lazy {
        AliBrowserFragment.newInstance("https://www.baidu.com/")
    }

    override fun getIntentExtra() {
        intent.run {
            // Without the PARAMS bundle the screen closes at once and the record stays unset.
            if (!hasExtra(PARAMS)) {
                finish()
                return
            }
            val bundle = getBundleExtra(PARAMS)
            val action = bundle.getString("action")
            // Only ACTION_ALARM is handled; any other action leaves the record and the view
            // model's copy untouched.
            when (action) {
                "ACTION_ALARM" -> {
                    mAlarmListItem = bundle.getSerializable(DATA) as AlarmListItem
                    mAlarmDetailViewModel.mAlarmListItem = mAlarmListItem
                }
            }
        }
    }


    override fun getLayoutResId(): Int = R.layout.activity_alarm_conduct


    override fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun initData() {
        mAlarmDetailViewModel.getAlarmTimeLine()

        // initFragments must run before initViewPager, because createFragment reads fragmentList
        // by position.
        initFragments()
        //设置MagicIndicator
        initMagicIndicator()
        //设置ViewPager
        initViewPager()
    }

    //fragment列表
    private fun initFragments() = with(fragmentList) {
        add(alarmDetailTabFragment)
        add(devicesFragment)
        add(trainFragment)
    }

    //设置MagicIndicator
    private fun initMagicIndicator() = CommonNavigator(this).run {
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitleDataList.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ScaleTransitionPagerTitleView(context).apply {
                    text = mTitleDataList[index]
                    textSize = 15f
                    normalColor = getColorCompat(R.color.white80tran)
                    selectedColor = getColorCompat(R.color.white)
                    // With swiping turned off in initViewPager, clicking a title is the only way
                    // to change pages.
                    setOnClickListener {
                        this@AlarmDetailConductActivity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index)
                    }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply {
                    // MODE_WRAP_CONTENT makes the underline as wide as the title's content.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    colors = getColorCompat(R.color.blue32B8EC)

                }
        }
        // Setting the navigator attaches the adapter above to the indicator view.
        this@AlarmDetailConductActivity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = this
    }

    //设置ViewPager
    private var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private fun initViewPager() = findViewById<ViewPager2>(R.id.viewPager).run {
        // With a limit of 3, every page stays alive, so switching tabs does not rebuild them.
        offscreenPageLimit = fragmentList.size
        isUserInputEnabled = false
        adapter = object : FragmentStateAdapter(this@AlarmDetailConductActivity) {
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = mTitleDataList.size
        }

        // Only stored here; onResume registers it with the pager.
        mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                this@AlarmDetailConductActivity.findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                val fragment = fragmentList[position]
                // This runs on every selection, so a page that implements Refresher reloads each
                // time it is shown, e.g. selecting position 0 calls onRefresh on the detail tab if
                // it is a Refresher.
                if (fragment is Refresher) {
                    fragment.onRefresh()
                }
                this@AlarmDetailConductActivity.findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                this@AlarmDetailConductActivity.findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrollStateChanged(state)
            }
        }
        setCurrentItem(0)
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first means an onResume that is not preceded by onStop does not register
        // the same callback twice.
        mOnPageChangeCallback?.also(findViewById<ViewPager2>(R.id.viewPager)::unregisterOnPageChangeCallback)
        mOnPageChangeCallback?.also(findViewById<ViewPager2>(R.id.viewPager)::registerOnPageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume: the indicator stops getting pager events while the screen is
        // stopped, and it is hooked up again when the screen resumes.
        mOnPageChangeCallback?.also(findViewById<ViewPager2>(R.id.viewPager)::unregisterOnPageChangeCallback)
    }
}
