/*
 * Holds one drill task row for YAYLTaskItemAdapter; it is Serializable for Java serialization, and
 * the all-default parameters allow construction with no arguments.
 */
package com.selmebex.dingbaoxin.event.yayl

import java.io.Serializable

class YAYLTaskInfoBean(val id: Int = 0, //任务id
                       val title: String = "", // 任务标题
                       val subTitle: String = "", // 任务副标题
                       val missionTime: Int = 0,// 要求时间
                       val missionFinishTime: Int = 0, // 实际完成时间
                       val action: String = "", // "1":接警 "2":到位 其他:完成
                       val missionComplete: Int = 0,// 任务状态
                      val linkage: String= ""
): Serializable {

}
