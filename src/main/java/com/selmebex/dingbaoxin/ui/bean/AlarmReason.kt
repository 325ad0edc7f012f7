/*
 * A fixed set of causes, each a numeric code paired with a Chinese label, with lookup maps built
 * from code to label and from label to code.
 */
package com.selmebex.dingbaoxin.ui.bean

/**
 * 提交工单 or 处理告警源 中的 原因
 */
object AlarmReason {
    val careless = Pair(1, "用火不慎")
    val construction = Pair(2, "施工操作")
    val smoking = Pair(3, "吸烟引燃")
    val electron = Pair(4, "电气火灾")
    val explosive = Pair(5, "易燃易爆危险品、⻋辆、发电机")
    val enviroment = Pair(6, "周边环境")
    val meteorology = Pair(7, "气象因素")
    /**
     * The codes are not in declaration order: 9 is declared before 8, so iterating either map
     * gives the false-positive entry ahead of the other-reasons entry.
     */
    val falsePositive = Pair(9, "误报")
    val others = Pair(8, "其他原因")
    /**
     * mapOf keeps insertion order, so the entries iterate as listed. Each Pair becomes code to
     * label, e.g. 1 maps to the careless label.
     */
    val numberKey = mapOf(
        AlarmReason.careless,
        AlarmReason.construction,
        AlarmReason.smoking,
        AlarmReason.electron,
        AlarmReason.explosive,
        AlarmReason.enviroment,
        AlarmReason.meteorology,
        AlarmReason.falsePositive,
        AlarmReason.others,
    )
    /**
     * This reverses numberKey and relies on every label being unique. A new reason must go into
     * both maps.
     */
    val chineseKey = mapOf(
        Pair(AlarmReason.careless.second, AlarmReason.careless.first),
        Pair(AlarmReason.construction.second, AlarmReason.construction.first),
        Pair(AlarmReason.smoking.second, AlarmReason.smoking.first),
        Pair(AlarmReason.electron.second, AlarmReason.electron.first),
        Pair(AlarmReason.explosive.second, AlarmReason.explosive.first),
        Pair(AlarmReason.enviroment.second, AlarmReason.enviroment.first),
        Pair(AlarmReason.meteorology.second, AlarmReason.meteorology.first),
        Pair(AlarmReason.falsePositive.second, AlarmReason.falsePositive.first),
        Pair(AlarmReason.others.second, AlarmReason.others.first)
    )
}
