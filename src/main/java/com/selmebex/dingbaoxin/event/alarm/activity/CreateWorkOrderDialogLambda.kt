/*
 * Fills in the create-work-order dialog once it is shown and wires its controls back to the
 * activity. It stores the title field and the eight reason checkboxes on the activity, where
 * CreateWorkOrderConfirmClick later reads them, and prefills the title from the alarm info. The
 * cancel, confirm, tap-outside and description-area listeners each keep this object, which gives
 * them the dialog and the activity. Views missing from the layout are skipped by null checks, but
 * the checkbox list keeps null entries for them.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dbx.R as DbxR

//上报创建工单
internal class CreateWorkOrderDialogLambda(val dialog: CustomDialog, val activity: AlarmDialogActivity) : Function0<Unit> {
    override fun invoke() {
        val normalTextColor = activity.getColorCompat(R.color.gray888888)
        val selectTextColor = activity.getColorCompat(R.color.blue32B8EC)
        dialog.findViewById<EditText>(DbxR.id.de_title)?.let { activity.de_title = it }
        activity.de_title.setText(activity.mAlarmToImManager.mAlarmToImInfo.title)
        // Order matters: slot i must match entry i of workOrderReasonNumberList, and null slots
        // are kept so that indices stay aligned.
        activity.checkboxList.addAll(arrayListOf<CheckBox?>(dialog.findViewById(DbxR.id.checkbox1),
                dialog.findViewById(DbxR.id.checkbox2),
                dialog.findViewById(DbxR.id.checkbox3),
                dialog.findViewById(DbxR.id.checkbox4),
                dialog.findViewById(DbxR.id.checkbox5),
                dialog.findViewById(DbxR.id.checkbox6),
                dialog.findViewById(DbxR.id.checkbox7),
                dialog.findViewById(DbxR.id.checkbox8)))

        val tvL1: TextView? = dialog.findViewById(R.id.tv_level1)
        val tvL2: TextView? = dialog.findViewById(R.id.tv_level2)
        val tvL3: TextView? = dialog.findViewById(R.id.tv_level3)
        val fl: View? = dialog.findViewById(R.id.fl_desc)

        val seekbar: SeekBar? = dialog.findViewById(R.id.seekbar)
        tvL1?.setOnClickListener(ProgressZeroClickListener(seekbar))
        tvL2?.setOnClickListener(ProgressOneClickListener(seekbar))
        tvL3?.setOnClickListener(ProgressTwoClickListener(seekbar))

        fl?.setOnClickListener(WorkOrderSoftInputClickListener(this))
        dialog.findViewById<View>(R.id.dialog_root)?.setOnClickListener(CreateWorkOrderHideInputClick(this))

        // Three positions, 0 to 2, starting in the middle. Progress is set before the listener is
        // attached, so this first value does not recolour the labels.
        seekbar?.run {
            max = 2
            progress = 1
            setOnSeekBarChangeListener(LevelSeekBarListener(tvL1, selectTextColor, normalTextColor, tvL2, tvL3))
        }
        dialog.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener(CreateWorkOrderDismissClick(this))

        // The confirm listener receives the seekbar directly because it reads the level from it at
        // click time.
        dialog.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener(CreateWorkOrderConfirmClick(this, seekbar))
        // Runs only when the dialog has a loadingroot container.
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let { activity.initLoadingView(it) }
    }

}
