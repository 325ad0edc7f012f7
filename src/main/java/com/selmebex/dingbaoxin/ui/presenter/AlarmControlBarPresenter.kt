/*
 * Maps an AlarmControlBarItem to the text colour, background colour and paint flags a control-bar
 * entry is drawn with. Selection overrides the level colour: a selected item is white text on the
 * blue32B8EC background, while an unselected item takes its colour from alarmLevel on a
 * transparent background.
 */
package com.selmebex.dingbaoxin.ui.presenter

import android.graphics.Paint
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem

class AlarmControlBarPresenter {

    fun getAlarmColor(alarmControlBarItem: AlarmControlBarItem): Int {
        return if (alarmControlBarItem.selected) {
            appContext.resources.getColor(R.color.white)
        } else {
            when (alarmControlBarItem.alarmLevel) {
                1 -> appContext.resources.getColor(R.color.red)
                2 -> appContext.resources.getColor(R.color.green)
                3 -> appContext.resources.getColor(R.color.yellow)
                4 -> appContext.resources.getColor(R.color.blue5ea9ee)
                else -> appContext.resources.getColor(R.color.white)
            }
        }
    }

    fun getAlarmBackgroundColor(alarmControlBarItem: AlarmControlBarItem): Int {
        return if (alarmControlBarItem.selected) {
            appContext.resources.getColor(R.color.blue32B8EC)
        } else {
            appContext.resources.getColor(R.color.transparent)
        }
    }

    fun getAlarmTextFlags(alarmControlBarItem: AlarmControlBarItem): Int {
        // Types 1 and 2 get Paint.UNDERLINE_TEXT_FLAG; every other type returns 0, which adds no
        // flags.
        return if (alarmControlBarItem.type == 2 || alarmControlBarItem.type == 1) {
            Paint.UNDERLINE_TEXT_FLAG
        } else 0
    }

}
