/*
 * Builds a popup list of MenuData rows and shows it below an anchor view. initMenu must run before
 * showMenu, because it inflates the pop_menu layout, wires PopItemAdapter and the click handler,
 * and stores the PopupWindow that showMenu displays. Selection state lives in the MenuData objects
 * passed in, so a click marks exactly one row selected, and the caller sees that change in its own
 * list. initMenu reaches the activity through a weak reference and builds nothing if that
 * reference has been cleared.
 */
package com.selmebex.dingbaoxin.event.history.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmebex.core.utils.DensityUtil
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.GridItemDecoration
import java.lang.ref.WeakReference

/**
 * 右上角弹出菜单
 */
class PopMenu(
    private val activity: Activity,
    private val menuData: List<MenuData>
) {

    private val mActivity = WeakReference(activity)

    private val dividerColor: Int = activity.resources.getColor(R.color.gray9b9b9b)

    private lateinit var mMenuWindow: PopupWindow
    private lateinit var mMenuList: RecyclerView

    private val popItemAdapter: PopItemAdapter by lazy { PopItemAdapter() }
    private val dividerItemDecoration by lazy {
        GridItemDecoration(
            ColorDrawable(dividerColor),
            1
        )
    }

    fun initMenu(menuClickListener: MenuClickListener) {
        // With an empty list nothing is built, and mMenuWindow stays unset.
        if (menuData.isEmpty()) {
            return
        }

        // Rebuilding is skipped while the current window is on screen. Otherwise each call
        // inflates a fresh view and replaces the stored window.
        if (this::mMenuWindow.isInitialized && mMenuWindow.isShowing) return

        val activity = mActivity.get() ?: return
        val mMenuView = LayoutInflater.from(activity).inflate(R.layout.pop_menu, null)

        //获取列表对象
        mMenuList = mMenuView.findViewById(R.id.pop_list)
        mMenuList.layoutManager = LinearLayoutManager(activity)
        mMenuList.adapter = popItemAdapter

        popItemAdapter.setList(menuData)
        mMenuList.addItemDecoration(
            dividerItemDecoration
        )

        // A click clears every row's flag, sets the clicked row, redraws all rows and then reports
        // the position to the listener.
        popItemAdapter.setOnItemClickListener { _, _, position ->
            menuData.forEach { it.selected = false }
            menuData[position].selected = true
            popItemAdapter.notifyDataSetChanged()
            menuClickListener.onItemClick(position)
        }

        //创建PopupWindow对象
        val window = PopupWindow(activity)
        //设置点击窗口外边窗口消失
        window.isOutsideTouchable = true
        //设置此参数获得焦点，否则无法点击
        window.isFocusable = true
        //设置popupwindow可以点击
        window.isTouchable = true

        window.contentView = mMenuView
        //设置popupwindow的宽高
        window.width = DensityUtil.dip2pxX(100f)
        // The height is 30dp plus 40dp per row, so three rows give 30 + 3*40 = 150dp before
        // conversion to pixels.
        window.height = DensityUtil.dip2pxX(30f + menuData.size * 40f)
        window.setBackgroundDrawable(
            activity.resources.getDrawable(R.drawable.top_right_pop)
        )
        mMenuWindow = window
    }

    //显示menu在view的下方
    fun showMenu(view: View) {
        // Dismissing first lets a repeated call re-anchor the window to the new view.
        if (mMenuWindow.isShowing) {
            mMenuWindow.dismiss()
        }
        // The popup is aligned to the anchor's right side, then moved 6dp left and 20dp up from
        // the anchor's bottom edge.
        mMenuWindow.showAsDropDown(
            view, -DensityUtil.dip2pxX(6f), -DensityUtil.dip2pxX(
                20f
            ), Gravity.RIGHT
        )
    }

    //设置屏幕透明度
    private fun backgroundAlpha(bgAlpha: Float) {
        val mActivity = mActivity.get() ?: return
        val lp: WindowManager.LayoutParams = mActivity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        mActivity.window.attributes = lp
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Receives the adapter position of the clicked row after the selection flags have been
     * updated.
     */
    interface MenuClickListener {
        fun onItemClick(position: Int)
    }
}
