/*
 * Plays a raw sound through a prepared MediaPlayer and vibrates. initVoice must run before
 * playBeepSoundAndVibrate; otherwise only the vibration happens.
 */
package com.selmebex.core.manager

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Vibrator
import androidx.annotation.RawRes

/**
 * 来警提示：播放一段提示音并振动
 */
class BeepHelper(private val activity: Activity, @RawRes private val rawId: Int) {

    private var mediaPlayer: MediaPlayer? = null

    fun initVoice() {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            // use closes the resource descriptor once setDataSource has read it.
            activity.resources.openRawResourceFd(rawId).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            setOnCompletionListener { it.release() }
            // prepare is synchronous, so start() can play straight away.
            prepare()
        }
    }

    @Suppress("DEPRECATION")
    fun playBeepSoundAndVibrate() {
        // start is skipped when initVoice has not run. The 200 ms vibration still runs, and a null
        // vibrator service is skipped through the nullable cast.
        mediaPlayer?.start()
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200L)
    }
}
