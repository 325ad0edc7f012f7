/*
 * Hosts the vertical learning video feed and its header. The arguments choose between paging
 * questions of one type and showing a single test. dataViewModel pushes pages, errors and header
 * progress into the views through uiState, and each answer in questionViewModel triggers a
 * progress refresh. Two event-bus channels drive turning to the next item and a one-time guide
 * overlay. The feed's player follows the fragment's resume, pause, hidden state and view
 * destruction.
 */
package com.selmebex.learntiktok.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity
import com.selmebex.learntiktok.adapter.LearnScrollToNext
import com.selmebex.learntiktok.adapter.VideoListAdapter
import com.selmebex.learntiktok.databinding.FragmentLearnMainBinding
import com.selmebex.learntiktok.databinding.LearnGuideLayoutBinding
import com.selmebex.learntiktok.model.QuestionItemType
import com.selmebex.learntiktok.video.videolist.VideoViewType
import com.selmebex.learntiktok.viewmodel.LearnDataViewModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel
import com.selmebex.learntiktok.viewmodel.typeAll
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 学习视频流：参数 "type" 时按类型分页拉取学习题目；带 "TestID" 时预览/重学一张试卷（不上报学习记录）。
 */
class LearnMainFragment : Fragment() {

    /**
     * Both view models come from Koin and are scoped to this fragment.
     */
    private val dataViewModel: LearnDataViewModel by viewModel()
    private val questionViewModel: LearnQuestionViewModel by viewModel()
    private lateinit var binding: FragmentLearnMainBinding
    /**
     * Non-null only while the guide overlay is attached, so showGuide never adds a second one.
     */
    private var guideBinding: LearnGuideLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearnMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments act as an empty bundle, which selects paging with typeAll.
        val args = arguments ?: Bundle()
        // Only the key's presence counts, so a TestID of 0 still means test mode.
        val testMode = args.containsKey(LearnTikTokMainActivity.PARAM_TEST_ID)
        // refreshProgress reads this flag and skips the progress request in a test preview.
        questionViewModel.isTestPreview = testMode
        binding.headerLayout.visibility = if (testMode) View.GONE else View.VISIBLE
        // 关闭只属于单独打开的学习页；首页的培训 Tab 里不显示
        binding.btnClose.visibility = if (activity is LearnTikTokMainActivity) View.VISIBLE else View.GONE
        binding.btnClose.setOnClickListener { activity?.finish() }

        binding.videoPlay.setAdapter(VideoListAdapter(questionViewModel))
        // One state can carry several parts at once, and each non-null part is applied in turn: a
        // new page, an error toast, the header progress.
        dataViewModel.uiState.observe(viewLifecycleOwner) { state ->
            state.loadMoreSuccess?.let { binding.videoPlay.addMoreData(it) }
            // An empty error message falls back to a generic load-failure text.
            state.showError?.let { Toast.makeText(requireContext(), it.ifEmpty { "加载失败" }, Toast.LENGTH_SHORT).show() }
            state.userTrainProgress?.let {
                // max is set before progress because ProgressBar clamps progress to max, and an
                // older, smaller max would cut the new value.
                binding.questionProgress.max = it.total
                binding.questionProgress.progress = it.current
                binding.tv1.text = it.current.toString()
                binding.tv2.text = "/${it.total}"
            }
        }
        // Every answer fetches the header progress again.
        questionViewModel.answered.observe(viewLifecycleOwner) { refreshProgress() }
        LiveEventBus.get(LearnScrollToNext::class.java).observe(viewLifecycleOwner, Observer {
            // 停止的页面也会收到（如预览页下面的培训 Tab）：只有作答所在的前台视频流翻页
            if (it.scroll && isResumed) binding.videoPlay.scrollToNext()
        })
        // Any option-type item asks for the guide, but showGuide lets it appear only once.
        LiveEventBus.get(QuestionItemType::class.java).observe(viewLifecycleOwner, Observer {
            if (it.itemType == VideoViewType.typeOption) showGuide()
        })

        if (testMode) {
            // With onLoadMore null the feed never asks for more pages, so the test's items are
            // only what getTestData delivers.
            binding.videoPlay.onLoadMore = null
            dataViewModel.getTestData(args.getInt(LearnTikTokMainActivity.PARAM_TEST_ID))
        } else {
            // typeTag must be set before initData, which starts the first load for it.
            dataViewModel.typeTag = args.getString(LearnTikTokMainActivity.PARAM_TYPE) ?: typeAll
            // The feed calls this near the end of the list, and hasNoMoreQuestion stops requests
            // after the last page.
            binding.videoPlay.onLoadMore = {
                if (!dataViewModel.hasNoMoreQuestion) dataViewModel.onLoadMore()
            }
            // The first load; later pages come through onLoadMore.
            dataViewModel.initData()
        }
    }

    /** 第一次遇到选项题时的引导：先看第一页，点一下看第二页，再点关闭 */
    private fun showGuide() {
        // hasShowGuide lives in the companion, so the guide appears at most once per process
        // across fragment instances, and guideBinding blocks a second overlay while one is up.
        if (hasShowGuide || guideBinding != null) return
        hasShowGuide = true
        // Not attached here. It is added last in this method, on top of the feed.
        val guide = LearnGuideLayoutBinding.inflate(layoutInflater, binding.root as ViewGroup, false)
        guideBinding = guide
        // The overlay starts on its first page.
        guide.guide2.visibility = View.GONE
        guide.ivArrow2.visibility = View.GONE
        // The first tap swaps to the second page. The next tap removes the overlay and clears
        // guideBinding.
        guide.root.setOnClickListener {
            if (guide.guide1.visibility == View.VISIBLE) {
                guide.guide1.visibility = View.GONE
                guide.ivArrow1.visibility = View.GONE
                guide.guide2.visibility = View.VISIBLE
                guide.ivArrow2.visibility = View.VISIBLE
            } else {
                (binding.root as ViewGroup).removeView(guide.root)
                guideBinding = null
            }
        }
        (binding.root as ViewGroup).addView(guide.root)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment, such as an inactive tab, keeps its player paused even when resumed.
        if (!isHidden) binding.videoPlay.onResume()
        if (!isHidden) refreshProgress()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.videoPlay.onPause()
        } else {
            // Showing a fragment that is not resumed must not start playback; onResume does that
            // later.
            if (isResumed) binding.videoPlay.onResume()
            refreshProgress()
        }
    }

    /** 进入页面和作答后刷新头部进度（试卷预览没有进度） */
    private fun refreshProgress() {
        if (!questionViewModel.isTestPreview) dataViewModel.getUserTrainProgress()
    }

    override fun onPause() {
        binding.videoPlay.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the player and stops its progress loop, which would otherwise keep posting to a
        // dead view.
        binding.videoPlay.onDestroy()
        super.onDestroyView()
    }

    /**
     * Process-wide: shared by every instance of this fragment and never reset here.
     */
    companion object {
        /** 引导是否已经展示过 */
        var hasShowGuide = false
    }
}
