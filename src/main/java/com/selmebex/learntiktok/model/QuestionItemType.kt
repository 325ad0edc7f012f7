/*
 * Event sent through LiveEventBus that carries one integer item type.
 */
package com.selmebex.learntiktok.model

import com.jeremyliao.liveeventbus.core.LiveEvent

data class QuestionItemType(
    val itemType: Int
): LiveEvent
