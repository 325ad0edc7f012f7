package com.selmebex.dingbaoxin.net.repository

import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient

/**
 * Holds the alarm service client but declares no request methods here.
 */
class AlarmDetailRepository(
    val alarmService: AlarmServiceClient,
) : BaseRepository()
