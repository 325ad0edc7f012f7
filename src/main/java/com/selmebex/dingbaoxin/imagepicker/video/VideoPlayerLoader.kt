/*
 * Drives one video page: createView inflates the layout and adds a VideoView, load shows the cover
 * and sets the video path, and onPageSelected starts or pauses playback. binding and player hold
 * the most recently created view, and every later call, including progressTask, acts on that one.
 * For that reason createView must run before load, play or pause do anything. While playing,
 * progressTask reposts itself on the root view to refresh the seek bar and the time labels; pause
 * and onDestroy remove it.
 */
package com.selmebex.dingbaoxin.imagepicker.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.selmebex.dingbaoxin.imagepicker.R
import com.selmebex.dingbaoxin.imagepicker.databinding.VideoLayoutBinding
import net.mikaelzero.mojito.loader.ContentLoader

/**
 * 大图浏览里的视频页（video_layout）：封面，播放/暂停，进度条拖动，已播放/总时长。
 * 页面被选中时开始播放，离开时暂停。
 */
class VideoPlayerLoader : ContentLoader {

    /**
     * Null until createView runs; load returns early and play/pause only reach null-safe no-ops
     * before then.
     */
    private var binding: VideoLayoutBinding? = null
    private var player: VideoView? = null

    /**
     * Fields are written only once duration is positive, so before the video is prepared each run
     * just reposts itself.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            val b = binding ?: return
            val p = player ?: return
            if (p.duration > 0) {
                b.seekbar.max = p.duration
                b.seekbar.progress = p.currentPosition
                b.tvPlayTime.text = formatTime(p.currentPosition)
                b.tvDuration.text = formatTime(p.duration)
            }
            // Reposts itself every 500 ms unconditionally; the loop ends only when removeCallbacks
            // runs in pause, onDestroy or play.
            b.root.postDelayed(this, 500)
        }
    }

    override fun createView(context: Context): View {
        val b = VideoLayoutBinding.inflate(LayoutInflater.from(context))
        val videoView = VideoView(context)
        // -1 is MATCH_PARENT for both sides, so the VideoView fills its container.
        b.videoView.addView(videoView, FrameLayout.LayoutParams(-1, -1))
        // The spinner and the cover stay over the video until it is prepared, then both are
        // hidden.
        videoView.setOnPreparedListener {
            b.progress.visibility = View.GONE
            b.coverIv.visibility = View.GONE
        }
        // Only the icon returns to play; progressTask keeps posting until pause or onDestroy
        // removes it.
        videoView.setOnCompletionListener { b.ivStateChange.setImageResource(R.drawable.picker_video_play) }
        b.ivStateChange.setOnClickListener {
            if (videoView.isPlaying) pause() else play()
        }
        b.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; progress set by progressTask arrives with fromUser false,
                // so it never feeds back into seekTo.
                if (fromUser) videoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding = b
        player = videoView
        return b.root
    }

    override fun load(view: View, url: String) {
        val b = binding ?: return
        // The cover image is requested from the same url that is given to the VideoView.
        Glide.with(b.coverIv).load(url).into(b.coverIv)
        b.progress.visibility = View.VISIBLE
        player?.setVideoPath(url)
    }

    override fun onPageSelected(view: View, selected: Boolean) {
        if (selected) play() else pause()
    }

    override fun onDestroy(view: View) {
        // The task is removed first so no refresh runs against a stopped player.
        binding?.root?.removeCallbacks(progressTask)
        player?.stopPlayback()
    }

    private fun play() {
        player?.start()
        binding?.ivStateChange?.setImageResource(R.drawable.picker_video_pause)
        // Removing before posting keeps a single copy queued, so repeated play calls do not make
        // the refresh run more often.
        binding?.root?.removeCallbacks(progressTask)
        binding?.root?.post(progressTask)
    }

    private fun pause() {
        player?.pause()
        binding?.ivStateChange?.setImageResource(R.drawable.picker_video_play)
        binding?.root?.removeCallbacks(progressTask)
    }

    private fun formatTime(ms: Int): String {
        val s = ms / 1000
        // Minutes are not capped at 60: 125000 ms gives s=125 and "02:05"; 3725000 ms gives
        // "62:05".
        return "%02d:%02d".format(s / 60, s % 60)
    }
}
