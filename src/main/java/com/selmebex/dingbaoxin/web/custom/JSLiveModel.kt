/*
 * LiveEventBus message carrying an unhandled JS event, with its param as JSON.
 */
package com.selmebex.dingbaoxin.web.custom

import com.jeremyliao.liveeventbus.core.LiveEvent

class JSLiveModel(val action: String?,
                  val eventName: String?,
                  val param: String?) : LiveEvent
