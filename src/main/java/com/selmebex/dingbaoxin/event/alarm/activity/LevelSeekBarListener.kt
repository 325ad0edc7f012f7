/*
 * Recolours the three level labels whenever the seekbar moves, so only the label that matches the
 * current position uses the selected colour. It reacts to both drags and changes made in code,
 * since fromUser is not checked, and does nothing on touch start or stop.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.widget.SeekBar
import android.widget.TextView

internal class LevelSeekBarListener(private val tvL1: TextView?, private val selectTextColor: Int, private val normalTextColor: Int, private val tvL2: TextView?, private val tvL3: TextView?) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Position 0 selects the first label: moving from 1 to 0 turns tvL1 to the selected colour
        // and tvL2 back to the normal one.
        tvL1?.setTextColor(if (progress == 0) selectTextColor else normalTextColor)
        //如果是level2，控件颜色修改为匹配主题色，否则为灰色
        tvL2?.setTextColor(if (progress == 1) selectTextColor else normalTextColor)
        //如果是level3，控件颜色修改为匹配主题色，否则为灰色
        tvL3?.setTextColor(if (progress == 2) selectTextColor else normalTextColor)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
