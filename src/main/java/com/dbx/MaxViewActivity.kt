/*
 * Pages through media items passed in as a serializable list. Each item becomes a video page or a
 * photo page, chosen by its URL's file type. ImHelper.gotoMaxView supplies both extras.
 */
package com.dbx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.dbx.module.MaxBean
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.tencent.qcloud.tim.uikit.component.video.VideoViewFragment
import com.tencent.qcloud.tim.uikit.databinding.FragmentPhotoViewBinding
import com.tencent.qcloud.tim.uikit.databinding.MaxViewLayoutBinding

/**
 * 大图浏览：每项一页（图片或视频），从第 position 项开始，左右滑动切换。
 */
class MaxViewActivity : FragmentActivity() {

    companion object {
        const val EXTRA_ITEMS = "items"
        const val EXTRA_POSITION = "position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MaxViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = intent.getSerializableExtra(EXTRA_ITEMS) as ArrayList<MaxBean.Data>
        // VideoViewFragment plays and pauses on its visible hint
        @Suppress("DEPRECATION")
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            // The page count equals the item count, and the adapter creates each fragment only
            // when its page is needed.
            override fun getCount() = items.size

            // Only URLs with a video file type get a VideoViewFragment. Every other item becomes a
            // PhotoFragment, with the item stored in its arguments under the data key so it
            // survives recreation.
            override fun getItem(position: Int): Fragment = items[position].let { item ->
                if (MediaFileUtil.isVideoFileType(item.url)) VideoViewFragment().apply { setData(item) }
                else PhotoFragment().apply { arguments = bundleOf("data" to item) }
            }
        }
        // This is a zero-based start page that defaults to 0; gotoMaxView has already clamped it
        // into the list.
        binding.viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
    }

    /** 一张图片 */
    class PhotoFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            @Suppress("DEPRECATION")
            val data = requireArguments().getSerializable("data") as MaxBean.Data
            return FragmentPhotoViewBinding.inflate(inflater, container, false).apply {
                // Shows the 1-based index over the total, such as 2/5 for the second of five
                // items.
                position.text = "${data.position}/${data.length}"
                photoView.setUrl(data.url)
            }.root
        }
    }
}
