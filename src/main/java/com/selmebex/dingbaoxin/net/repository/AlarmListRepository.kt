package com.selmebex.dingbaoxin.net.repository

import com.selmebex.dingbaoxin.net.ok3.BaseRepository

/**
 * Declares nothing beyond what BaseRepository already provides.
 */
class AlarmListRepository : BaseRepository()
