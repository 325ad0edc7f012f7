/*
 * Defines a closed set of alarm causes. Each cause is a singleton object that pairs a numeric id
 * from 0 to 9 with a Chinese display label.
 */
package com.selmebex.dingbaoxin.eventv2.alarm

/**
 * Being sealed, the reasons can be matched exhaustively in a when expression.
 */
sealed class AlarmV2Reason(val id: Int, val name: String) {
    object REASON_0 : AlarmV2Reason(0, "未知原因")
    object REASON_1 : AlarmV2Reason(1, "⽤⽕不慎")
    object REASON_2 : AlarmV2Reason(2, "施⼯操作")
    object REASON_3 : AlarmV2Reason(3, "吸烟引燃")
    object REASON_4 : AlarmV2Reason(4, "电⽓⽕灾")
    object REASON_5 : AlarmV2Reason(5, "易燃易爆危险品、⻋辆、发电机")
    object REASON_6 : AlarmV2Reason(6, "周边环境")
    object REASON_7 : AlarmV2Reason(7, "⽓象因素")
    object REASON_8 : AlarmV2Reason(8, "其他原因")
    object REASON_9 : AlarmV2Reason(9, "误报")
}
