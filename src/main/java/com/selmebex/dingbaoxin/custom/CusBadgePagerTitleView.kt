/*
 * Wraps another pager title view in a FrameLayout and overlays a small count badge on it.
 * Assigning mInnerPagerTitleView rebuilds the children, adding the inner view first and the badge
 * last so the badge draws on top. Selection and scroll callbacks go straight to the inner view.
 * onLayout pins the badge to the inner content's top-right corner, and the content getters pass
 * the inner content bounds on to the indicator.
 */
package com.selmebex.dingbaoxin.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selmebex.core.utils.DensityUtil
import com.selmebex.dingbaoxin.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 提供带数字角标的任意 IPagerTitleView 子类。
 */
class CusBadgePagerTitleView @JvmOverloads constructor(context: Context, paddingHorizontal: Float = 0f) :
  FrameLayout(context),
  IMeasurablePagerTitleView {
  val mBadgeView: TextView =
    LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null) as TextView

  var mInnerPagerTitleView: IPagerTitleView? = null
    set(innerPagerTitleView) {
      field = innerPagerTitleView
      // Removing every child, the badge included, lets the badge be added again below even when
      // the setter runs more than once.
      removeAllViews()
      if (field is View) {
        addView(field as View?, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
      }
      val redLength: Int = DensityUtil.dip2pxX(20f)
      val redParams: LayoutParams = LayoutParams(redLength, redLength)
      addView(mBadgeView, redParams)
    }
  /**
   * When true, selecting the tab hides the badge; onDeselected never shows it again, so it stays
   * hidden until its visibility is set elsewhere.
   */
  var mAutoCancelBadge = false

  override fun onSelected(index: Int, totalCount: Int) {
    mInnerPagerTitleView?.onSelected(index, totalCount)
    if (mAutoCancelBadge) {
      mBadgeView.visibility = GONE
    }
  }

  override fun onDeselected(index: Int, totalCount: Int) {
    mInnerPagerTitleView?.onDeselected(index, totalCount)
  }

  override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    mInnerPagerTitleView?.onLeave(index, totalCount, leavePercent, leftToRight)
  }

  override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    mInnerPagerTitleView?.onEnter(index, totalCount, enterPercent, leftToRight)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Without an inner View, for example before the setter runs, the badge is left where
    // super.onLayout placed it.
    if (mInnerPagerTitleView is View) {
      val badgePosition = intArrayOf(
        (mInnerPagerTitleView as View).left,
        (mInnerPagerTitleView as View).top,
        (mInnerPagerTitleView as View).right,
        (mInnerPagerTitleView as View).bottom,
        0, 0, 0, 0, // contentPositionData
        0, 0, 0, 0, 0, 0 // offset
      )
      // Slots 4 to 7 hold the content box: the measured content bounds when the inner title can
      // report them, otherwise the inner view's own bounds.
      if (mInnerPagerTitleView is IMeasurablePagerTitleView) { // 支持获取则直接获取, 否则直接默认宽高
        val innerPagerTitleView = mInnerPagerTitleView as IMeasurablePagerTitleView
        badgePosition[4] = innerPagerTitleView.contentLeft
        badgePosition[5] = innerPagerTitleView.contentTop
        badgePosition[6] = innerPagerTitleView.contentRight
        badgePosition[7] = innerPagerTitleView.contentBottom
      } else {
        badgePosition[4] = badgePosition[0]
        badgePosition[5] = badgePosition[1]
        badgePosition[6] = badgePosition[2]
        badgePosition[7] = badgePosition[3]
      }
      // data
      badgePosition[8] = (mInnerPagerTitleView as View).width / 2
      badgePosition[9] = (mInnerPagerTitleView as View).height/ 2
      badgePosition[10] = badgePosition[4] / 2 // contentLeft
      badgePosition[11] = badgePosition[5] / 2 // contentTop
      badgePosition[12] = badgePosition[6] + (badgePosition[2] - badgePosition[6]) / 2 // contentRight
      badgePosition[13] = badgePosition[7] + (badgePosition[3] - badgePosition[7]) / 2 // contentBottom

      // offset
      val offsetX =
        badgePosition[6] - DensityUtil.dip2px(context, 10f)
      // offsetLeftAndRight shifts by a delta, so subtracting the current left moves the badge to
      // an absolute x. For example, a content right of 120 px with 10 dp = 30 px puts the badge's
      // left at 90 px, overlapping the content's right edge.
      mBadgeView.offsetLeftAndRight(offsetX - mBadgeView.left)
      val offsetY =  badgePosition[5]
      // In the same way, the badge's top is moved to the content top.
      mBadgeView.offsetTopAndBottom(offsetY  - mBadgeView.top)
    }
  }

  /**
   * The left and right getters shift the inner content bounds by this view's left, while the top
   * and bottom getters return them unshifted. Without a measurable inner title, each getter falls
   * back to this view's own bound.
   */
  override fun getContentLeft(): Int {
    return if (mInnerPagerTitleView is IMeasurablePagerTitleView) {
      left + (mInnerPagerTitleView as IMeasurablePagerTitleView).contentLeft
    } else left
  }

  override fun getContentTop(): Int {
    return if (mInnerPagerTitleView is IMeasurablePagerTitleView) {
      (mInnerPagerTitleView as IMeasurablePagerTitleView).contentTop
    } else top
  }

  override fun getContentRight(): Int {
    return if (mInnerPagerTitleView is IMeasurablePagerTitleView) {
      left + (mInnerPagerTitleView as IMeasurablePagerTitleView).contentRight
    } else right
  }

  override fun getContentBottom(): Int {
    return if (mInnerPagerTitleView is IMeasurablePagerTitleView) {
      (mInnerPagerTitleView as IMeasurablePagerTitleView).contentBottom
    } else bottom
  }

  init {
    // This padding insets both the inner view and the badge inside the frame.
    val  mPaddingHorizontal: Int =  DensityUtil.dip2pxX(paddingHorizontal)
    setPadding(mPaddingHorizontal, 0, mPaddingHorizontal, 0)

  }
}
