/*
 * Serializable request with one alarm id, which can be set after construction.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class AlarmInfoReqParams(
    var alarmId:String = ""
) :Serializable
