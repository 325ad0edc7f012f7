/*
 * Defines the fixed entries of the mine menu as a sealed class of singleton objects, each pairing
 * a display name and drawable with an action key from the string constants in MineItemKt. The
 * adapter tells rows apart by that key, turning the empty key into a separator and the about key
 * into a row with version text.
 */
package com.selmebex.dingbaoxin.ui.fragments.mine.data

import androidx.annotation.DrawableRes
import com.selmebex.dingbaoxin.R

sealed class MineItem(
    val name: String,
    @DrawableRes val imageRes: Int,
    val action: String,
    var redDot: Int = 0
) {
    object MineAlarm : MineItem("报警", R.drawable.icon_mine_alarm, alarm)
    object MineInspect : MineItem("巡检", R.drawable.icon_mine_inspect, inspect)
    object MineHiddenPeril : MineItem("隐患排查", R.drawable.icon_mine_hidden_peril, hiddenPeril)
    object MineWorkOrder : MineItem("工单", R.drawable.icon_mine_workorder, workOrder)
    object MineTeach : MineItem("教育培训", R.drawable.icon_mine_teach, teach)
    object MineTrain : MineItem("实践能力", R.drawable.icon_mine_traing, train)
    object MineActing : MineItem("预案演练", R.drawable.icon_mine_acting, acting)
    object MineHandover : MineItem("中控交接", R.drawable.icon_mine_handover, handover)
    object MineHostLog : MineItem("消防主机打印记录", R.drawable.icon_mine_host_log, hostLog)
    object MineEmpty : MineItem("", R.drawable.icon_mine_alarm, empty)
    object MineSettingCenter : MineItem("设置中心", R.drawable.icon_mine_setting, settingCenter)
    object MineQRCodeScanner : MineItem("扫一扫", R.drawable.icon_mine_scanner, QRCodeScanner)
    object MineHelperCenter : MineItem("帮助中心", R.drawable.icon_mine_helpe_center, helperCenter)
    object MineReport : MineItem("问题反馈", R.drawable.icon_mine_report, report)
    object MineAbout : MineItem("关于鼎保信", R.drawable.icon_mine_about, about)
}
