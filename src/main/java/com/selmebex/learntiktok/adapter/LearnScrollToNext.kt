package com.selmebex.learntiktok.adapter

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 学习列表中播放完毕滑动到到下一Item
 */
class LearnScrollToNext constructor(val scroll: Boolean = false) : LiveEvent
