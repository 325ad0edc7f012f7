/*
 * Function type keys; each one below begins with the FUNC string and an underscore.
 */
package com.tencent.qcloud.tim.uikit

object FunctionConst {

    const val FUNC ="FUNC"
    const val WORK_ORDER ="FUNC_WORK-ORDER"
    const val EMERGENCY ="FUNC_EMERGENCY"
    const val TRAIN ="FUNC_TRAIN"
    const val ALARM ="FUNC_ALARM"
    const val ENGINE_LOG ="FUNC_ENGINE-LOG"

}
