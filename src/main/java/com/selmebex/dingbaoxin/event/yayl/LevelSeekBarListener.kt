/*
 * Highlights one of three level labels to match a SeekBar position: on each progress change, the
 * label whose index equals progress gets selectedColor and the other two get normalColor.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.SeekBar
import android.widget.TextView

class LevelSeekBarListener(
    private val rvlevel1: TextView?,
    private val selectedColor: Int,
    private val normalColor: Int,
    private val rvlevel2: TextView?,
    private val rvlevel3: TextView?
) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so programmatic progress changes also recolor the labels. For example,
     * progress 1 colors rvlevel2 selected and the other two normal. A null label is skipped.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        rvlevel1?.run {
            setTextColor(if (progress == 0) selectedColor else normalColor)
        }
        rvlevel2?.run {
            setTextColor(if (progress == 1) selectedColor else normalColor)
        }
        rvlevel3?.run {
            setTextColor(if (progress == 2) selectedColor else normalColor)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
