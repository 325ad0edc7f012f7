/*
 * Shows a placeholder tab page configured entirely by its arguments. newInstance writes title,
 * backgrounds, text color and title-bar flag under fixed keys, and initView reads those same keys
 * back once the layout exists, so renaming a key in one place needs the same change in the other.
 */
package com.selmebex.dingbaoxin.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.dingbaoxin.R

class TabEmptyFragment : BaseFragment() {
	companion object {
		fun newInstance(
			title: String = "",
			backgroundRes: Int,
			backgroundColor: Int,
			textColor: Int,
			showTitleBar: Boolean = true
		): TabEmptyFragment {
			return TabEmptyFragment().apply {
				arguments = Bundle().apply {
					putString("title", title)
					putInt("backgroundRes", backgroundRes)
					putInt("backgroundColor", backgroundColor)
					putInt("textColor", textColor)
					putBoolean("showTitleBar", showTitleBar)
				}
			}
		}
	}

	override fun getLayoutResId() = R.layout.fragment_tab_empty

	override fun initData() {
	}

	override fun initView() {

		activity?.also { activity ->
			val window = activity.window
			val statusHeight = NotchTools.getFullScreenTools().getStatusHeight(window)
			// Pads the title bar top by the status bar height so its content sits below the status
			// bar.
			requireView().findViewById<View>(R.id.ll_title_bar).setPadding(0, statusHeight, 0, 0)
		}

		requireView().findViewById<ImageView>(R.id.btn_back).visibility = View.GONE
		arguments?.also { args ->
			requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = args.getString("title")
			// The white fallback only applies when the key is absent, and newInstance always
			// writes it.
			val textColor = args.getInt("textColor", getColorCompat(R.color.white))
			// Zero means unset, and the text color is applied only when some background is given.
			args.getInt("backgroundRes", 0).takeIf { it != 0 }?.also {
				requireView().findViewById<FrameLayout>(R.id.container).setBackgroundResource(it)
				requireView().findViewById<TextView>(R.id.tv_content).setTextColor(textColor)
			}
			// Runs after the resource branch, so when both are nonzero the color replaces the
			// resource background; a fully transparent color, being 0, counts as unset.
			args.getInt("backgroundColor", 0).takeIf { it != 0 }?.also {
				requireView().findViewById<FrameLayout>(R.id.container).setBackgroundColor(it)
				requireView().findViewById<TextView>(R.id.tv_content).setTextColor(textColor)
			}

			if (!args.getBoolean("showTitleBar", true)) {
				requireView().findViewById<View>(R.id.ll_title_bar).visibility = View.GONE
			}

		}
	}
}
