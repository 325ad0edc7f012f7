/*
 * String codes for the kinds of alarm source. They cover detector, damper and outlet types, plus
 * entries for false alarms, non-fire alarms and manually pushed alarms.
 */
package com.selmebex.dingbaoxin.ui.bean

object AlarmType {
    const val electron = "electron" //电气火灾
    const val gas = "gas" // 可燃气体
    const val smoke = "smoke" //点型感烟感温
    const val pressureSwitch = "pressureSwitch"
    const val fireDamper = "fireDamper" //带报警的防火阀
    const val smokeDamper = "smokeDamper" //带报警防排烟阀
    const val flowIndicator = "flowIndicator"
    const val fusibleLock = "fusibleLock" //带报警的易熔合金报警装置
    const val airOutlet = "airOutlet" //风口感温感烟元件
    const val smokeOutlet = "smokeOutlet"
    const val fake = "fake" // 空气开关/烟雾等误报
    const val others = "others" //非火警
    const val manual = "manual" //手动推送告警
}
