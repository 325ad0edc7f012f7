/*
 * Invoking the instance configures views already inside the dialog, so it must run after the
 * dialog's content exists, and views that are not found are skipped through safe calls. The wheel
 * found there is passed to the confirm listener, which reports the shown string to resultHandle
 * before dismissing, while cancel dismisses without reporting.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import com.contrarywind.view.WheelView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.ui.adapters.ArrayWheelAdapter
import android.view.View
import android.widget.TextView

// 初始化滚轮选择对话框：填充滚轮数据并绑定取消、确定按钮
internal class WheelDialogSetup(
    private val dialog: CustomDialog,
    private val dataList: ArrayList<String>,
    private val selectedIndex: Int,
    private val resultHandle: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val wheelView = dialog.findViewById<WheelView>(R.id.wheelview)?.apply {
            // Non-cyclic, so scrolling stops at the first and last entries.
            setCyclic(false)
            adapter = ArrayWheelAdapter(dataList)
            setCurrentItem(selectedIndex)
        }
        dialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(CancelClickListener())
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener(SureClickListener(wheelView))
    }

    // onClick 由 AopClickAspect 包裹，1 秒内的重复点击会被忽略
    private inner class CancelClickListener : View.OnClickListener {
        override fun onClick(it: View) {
            dialog.dismiss()
        }
    }

    private inner class SureClickListener(private val wheelView: WheelView?) : View.OnClickListener {
        override fun onClick(it: View) {
            wheelView?.apply {
                // currentItem indexes dataList; if no wheel was found, nothing is reported but the
                // dialog still closes.
                resultHandle(dataList[currentItem])
            }
            dialog.dismiss()
        }
    }
}
