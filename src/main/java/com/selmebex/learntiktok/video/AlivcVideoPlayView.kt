/*
 * After scrolling settles, selectPosition picks the first fully visible item, and startPlay moves
 * the single shared player view into that item's container and loads its URL. The player is
 * created lazily on first play and gets the TextureView's surface, whichever of the two exists
 * first. A repeating task pushes position and duration to the current holder every
 * PROGRESS_INTERVAL ms. The host must forward onResume, onPause and onDestroy. After onDestroy,
 * the next startPlay creates a new player.
 */
package com.selmebex.learntiktok.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.adapter.VideoListAdapter
import com.selmebex.learntiktok.databinding.LayoutPlayerViewBinding
import com.selmebex.learntiktok.databinding.LayoutVideoListBinding
import com.selmebex.learntiktok.logger.YmyLogger
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel

/**
 * 竖向整屏翻页的视频列表：一屏一个 item，只有一个播放器，放进当前 item 的 player_view 里播放。
 * 首帧出来后隐藏封面，播放进度交给当前 holder；接近列表末尾时通过 onLoadMore 请求下一页。
 */
class AlivcVideoPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val listBinding = LayoutVideoListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Not attached at first; startPlay moves it into the current item's container.
     */
    private val playerBinding = LayoutPlayerViewBinding.inflate(LayoutInflater.from(context))
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private var adapter: VideoListAdapter? = null
    private var player: AliPlayer? = null
    /**
     * Kept so that a player created after the texture became available can still receive it.
     */
    private var surface: Surface? = null

    /** 当前播放的位置 */
    var currentPosition = -1
        /**
         * Stays -1 until the first item is selected, and only selectPosition changes it.
         */
        private set

    /** 距离末尾不足 PRELOAD_COUNT 个时回调 */
    var onLoadMore: (() -> Unit)? = null

    /**
     * Reposts itself every PROGRESS_INTERVAL ms and stops only when the player is null. A duration
     * of 0 or less skips the update but keeps the loop running.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            val total = p.duration.toInt()
            if (total > 0) currentHolder()?.setCurrentVideoProgress(p.currentPosition.toInt(), total)
            postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    init {
        val recycler = listBinding.recycler
        recycler.layoutManager = layoutManager
        recycler.emptyView = listBinding.llEmptyView
        // The snap helper settles each fling on one item, so at rest a single item fills the view.
        PagerSnapHelper().attachToRecyclerView(recycler)
        // 每个 item 占满一屏
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Forcing MATCH_PARENT on attach makes each item as tall as the list, whatever its
                // own layout says.
                view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling stops. While no item is fully visible this returns
                    // NO_POSITION (-1), which selectPosition ignores.
                    selectPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        playerBinding.videoTextureview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                // An existing player gets the new surface at once. Otherwise startPlay passes it
                // on when it creates the player.
                surface = Surface(st).also { player?.setSurface(it) }
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                // The surface is detached from the player before it is released, and returning
                // true lets the TextureView release the SurfaceTexture.
                player?.setSurface(null)
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
    }

    /**
     * Must come before addMoreData. Without an adapter, addMoreData and selectPosition do nothing.
     */
    fun setAdapter(videoListAdapter: VideoListAdapter) {
        adapter = videoListAdapter
        listBinding.recycler.adapter = videoListAdapter
    }

    /** 追加一页；是第一页时开始播放第一个 */
    fun addMoreData(list: List<IVideoSourceModel>) {
        val adapter = adapter ?: return
        // Checked before appending, so only the first non-empty page starts playback.
        val first = adapter.data.isEmpty()
        adapter.addMoreData(list)
        // Posted so the new items are laid out first. Selecting earlier would find no holder yet
        // still set currentPosition to 0, and the later selection of item 0 would then be skipped.
        if (first && list.isNotEmpty()) listBinding.recycler.post { selectPosition(0) }
    }

    /** 翻到下一个 */
    fun scrollToNext() {
        // For example, with 5 items and currentPosition 4, next is 5 and nothing happens.
        val next = currentPosition + 1
        // The smooth scroll ends in the idle state, whose listener selects and plays the new item.
        if (next < (adapter?.itemCount ?: 0)) listBinding.recycler.smoothScrollToPosition(next)
    }

    /**
     * Null when the item at currentPosition is not laid out or its holder is not a
     * BaseVideoHolder.
     */
    private fun currentHolder(): BaseVideoItemProvider.BaseVideoHolder? =
        listBinding.recycler.findViewHolderForAdapterPosition(currentPosition) as? BaseVideoItemProvider.BaseVideoHolder

    private fun selectPosition(position: Int) {
        val adapter = adapter ?: return
        // Ignores -1, out-of-range positions and the item already playing, so repeated idle
        // callbacks on the same page do not restart it.
        if (position < 0 || position == currentPosition || position >= adapter.itemCount) return
        currentPosition = position
        // For example, with 10 items and PRELOAD_COUNT 2, selecting 8 or 9 calls onLoadMore. It
        // fires on each such selection, so it can run more than once before a page arrives.
        if (position >= adapter.itemCount - PRELOAD_COUNT) onLoadMore?.invoke()
        // currentPosition is already updated even when no holder is found.
        val holder = currentHolder() ?: return
        holder.viewSelected()
        startPlay(adapter.data[position], holder)
    }

    private fun startPlay(item: IVideoSourceModel, holder: BaseVideoItemProvider.BaseVideoHolder) {
        // Created on first play and reused for later items. Loop and autoplay make each prepared
        // video start by itself and repeat.
        val player = player ?: AliPlayerFactory.createAliPlayer(context).also { created ->
            player = created
            created.setLoop(true)
            created.setAutoPlay(true)
            surface?.let { created.setSurface(it) }
            // The loading indicator shown by startPlay hides once the source is prepared.
            created.setOnPreparedListener { playerBinding.videoProgress.hide() }
            // The holder is looked up when rendering starts, so the cover hidden is the one on the
            // item current at that moment.
            created.setOnRenderingStartListener { currentHolder()?.coverView?.visibility = View.GONE }
            created.setOnErrorListener { YmyLogger.e("play error ${it.code} ${it.msg}", null) }
        }
        // Stops the previous video before the view moves and the source changes.
        player.stop()
        (playerBinding.root.parent as? ViewGroup)?.removeView(playerBinding.root)
        // A recycled holder may still have its cover hidden from an earlier play.
        holder.coverView.visibility = View.VISIBLE
        // A View can have only one parent, so it leaves the old item first. Index 0 places the
        // player beneath the item's other children, with the cover above it until rendering
        // starts.
        holder.containerView.addView(playerBinding.root, 0)
        playerBinding.videoProgress.show()
        player.setDataSource(item.urlSource)
        player.prepare()
        // Removing the task first keeps a single progress loop, however often startPlay runs.
        removeCallbacks(progressTask)
        postDelayed(progressTask, PROGRESS_INTERVAL)
    }

    /**
     * Does nothing before the first play or after onDestroy.
     */
    fun onResume() {
        player?.start()
    }

    fun onPause() {
        player?.pause()
    }

    /**
     * Also stops the progress loop. A later startPlay creates a fresh player.
     */
    fun onDestroy() {
        removeCallbacks(progressTask)
        player?.release()
        player = null
    }

    companion object {
        /**
         * Used by selectPosition, which asks for more when the selected item is within the last
         * two.
         */
        private const val PRELOAD_COUNT = 2
        private const val PROGRESS_INTERVAL = 500L
    }
}
