/*
 * Pages a fixed list of already inflated views through a ViewPager, using each view object itself
 * as the page key.
 */
package com.selmebex.dingbaoxin.event.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 对话框分页: 每页是一个已经创建好的 View
 */
class ConductPagerAdapter(private val views: List<*>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // An element that is not a View makes this cast throw. destroyItem only detaches a view,
        // so the same object is added back whenever its page returns.
        val view = views[position] as View
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
