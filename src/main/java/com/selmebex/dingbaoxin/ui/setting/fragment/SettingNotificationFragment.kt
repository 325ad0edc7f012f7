/*
 * Shows eight notification switches whose starting states are copied from
 * NotificationSetting.setting into a mutable list when the fragment is created. Position i ties
 * together switch i, list entry i, and entry i of NotificationSetting's event type and name lists,
 * so all of them must keep the same order. Each toggle updates the list and calls ImHelper at
 * once, but the list is written back to NotificationSetting.setting only in onStop.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.dbx.helper.ImHelper
import com.kyleduo.switchbutton.SwitchButton
import com.selmebex.core.base.BaseFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.push.NotificationSetting

class SettingNotificationFragment : BaseFragment() {

    private lateinit var switchButtonList: List<SwitchButton>
    /**
     * This is a snapshot taken at construction, so toggles edit this copy rather than the shared
     * setting.
     */
    private val settingList = mutableListOf(
        NotificationSetting.setting.notificationAlarm,
        NotificationSetting.setting.notificationWorkOrder,
        NotificationSetting.setting.notificationXJ,
        NotificationSetting.setting.notificationYHPC,
        NotificationSetting.setting.notificationYAYL,
        NotificationSetting.setting.notificationSJPX,
        NotificationSetting.setting.notificationZKJJ,
        NotificationSetting.setting.notificationNormal
    )


    override fun onStop() {
        super.onStop()
        // Setting is rebuilt by position on every stop, even with no changes, so list index k must
        // match the k-th constructor parameter; reordering either side swaps the stored flags.
        NotificationSetting.setting = NotificationSetting.Setting(
            settingList[0],
            settingList[1],
            settingList[2],
            settingList[3],
            settingList[4],
            settingList[5],
            settingList[6],
            settingList[7]
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_setting_notification

    override fun initView() {
        val switchButton1 = requireView().findViewById<SwitchButton>(R.id.switchButton1)
        val switchButton2 = requireView().findViewById<SwitchButton>(R.id.switchButton2)
        val switchButton3 = requireView().findViewById<SwitchButton>(R.id.switchButton3)
        val switchButton4 = requireView().findViewById<SwitchButton>(R.id.switchButton4)
        val switchButton5 = requireView().findViewById<SwitchButton>(R.id.switchButton5)
        val switchButton6 = requireView().findViewById<SwitchButton>(R.id.switchButton6)
        val switchButton7 = requireView().findViewById<SwitchButton>(R.id.switchButton7)
        val switchButton8 = requireView().findViewById<SwitchButton>(R.id.switchButton8)
        // This order decides which setting and event type each switch drives: switchButton1 maps
        // to index 0, the alarm entry.
        switchButtonList = listOf(
            switchButton1,
            switchButton2,
            switchButton3,
            switchButton4,
            switchButton5,
            switchButton6,
            switchButton7,
            switchButton8
        )

        initTitleBar()
        for(index in switchButtonList.indices){
            // The state is set before the listener is attached, so restoring it triggers no toast
            // and no ImHelper call.
            switchButtonList[index].isChecked = settingList[index]

            switchButtonList[index].setOnCheckedChangeListener { view, isChecked ->
                val viewIndex = switchButtonList.indexOf(view)
                settingList[viewIndex] = isChecked

                // The warning toast appears only when a type is switched off, but both directions
                // are still passed to ImHelper.
                if(!isChecked){
                    toast("${NotificationSetting.eventTypeNameList[index]}相关组群的消息将不会再提示您", false)
                }
                ImHelper.changeGroupChatState(NotificationSetting.eventTypeList[index], isChecked)
            }
        }

    }

    override fun initData() {

    }

    internal fun back() {
        // Does nothing if the view is already gone.
        view?.let { Navigation.findNavController(it).popBackStack() }
    }

    // 初始化顶部标题栏（返回按钮和标题）
    private fun initTitleBar() {
        // 设置顶部栏标题文本为“新消息通知”
        requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = "新消息通知"
        // 返回按钮点击事件监听
        requireView().findViewById<ImageView>(R.id.btn_back)
            .setOnClickListener {
                // Taps that AopClickUtil reports as fast double clicks are dropped, so one press
                // cannot pop twice.
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                    back()
                }
            }
    }
}
