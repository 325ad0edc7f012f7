/*
 * Shows a popup for an incoming alarm. A caller passes an AlarmComeInfo to invokeCome, which puts
 * it and an action code into intent extras and starts this activity. onCreate reads those extras
 * into actionCode and mAlarmComeInfo, and it finishes with a toast if no valid code arrived.
 * onResume plays a sound chosen by collector type and builds the CustomDialog only once.
 * Dismissing the dialog finishes the activity, and the confirm button opens the event dialog
 * through FloatManager before it dismisses.
 */
package com.selmebex.dingbaoxin.eventv2.all

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.bean.AlarmComeInfo
import com.selmebex.core.manager.BeepHelper
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter

class EventComeDialogActivity : RootActivity() {
    private lateinit var customDialog: CustomDialog
    private lateinit var mAlarmComeInfo: AlarmComeInfo

    lateinit var loadingView: DBXLoadingView

    companion object {
        private const val PARAMS = "params"

        private const val ACTIONCODE = "actionCode"
        const val STATE_ALARM_COME = 0
        fun invokeCome(context: Context, data: AlarmComeInfo) {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putInt(ACTIONCODE, STATE_ALARM_COME)
            start(context, bundle)
        }

        private fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, EventComeDialogActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    private fun getIntentExtra() {
        intent.extras?.let {
            // A missing extra defaults to -1, which the check below treats as invalid input.
            actionCode = it.getInt(ACTIONCODE, -1)
            if (actionCode == STATE_ALARM_COME) {
                // The cast throws if the data extra is missing or of another type, and it is only
                // read for STATE_ALARM_COME.
                mAlarmComeInfo = it.getSerializable("data") as AlarmComeInfo
            }
        }

        // This is also reached when the intent has no extras at all, because actionCode keeps its
        // initial -1.
        if (actionCode == -1) {
            toast("传入参数异常")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This guard keeps a later resume, such as returning from another screen, from beeping
        // again and stacking a second dialog.
        if (this::customDialog.isInitialized) return
        if (actionCode == STATE_ALARM_COME) {
            startBeep()
            showAlarmComeDialog()
        }
        // Any action code other than STATE_ALARM_COME leaves the dialog unset, so the activity
        // closes instead of staying blank.
        if (!this::customDialog.isInitialized) {
            Logger.e("AlarmDialogActivity启动参数异常")
            finish()
        } else {
            customDialog.setOnDismissListener {
                finish()
            }
        }
    }

    private fun startBeep() {
        // Collector types 3 and 4 get the ping2 sound, and every other type, for example 1, gets
        // the alarmcoming sound.
        val rawId: Int = when (mAlarmComeInfo.collectorType) {
            3, 4 ->
                R.raw.ping2

            else -> R.raw.alarmcoming

        }

        val beepHelper = BeepHelper(this, rawId)
        beepHelper.initVoice()
        beepHelper.playBeepSoundAndVibrate()
    }

    private var actionCode = -1
    override fun finish() {
        super.finish()
        // This replaces the default close animation with a bottom exit and gives the screen
        // beneath no enter animation.
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    private fun showAlarmComeDialog() {
        customDialog = CustomDialog(this, R.layout.dialog_alart_alarm_new, widthRatio = 1.0f).apply {
            setInitView {
                // Back presses and outside taps cannot close the dialog, so the confirm button is
                // the way out.
                setCancelable(false)
                findViewById<TextView>(com.selmebex.dbx.R.id.tv_title)?.text =
                    mAlarmComeInfo.address
                findViewById<TextView>(R.id.tv_alarm_info_title)?.text = mAlarmComeInfo.title
                val llTitle = findViewById<LinearLayout>(R.id.ll_title_bg)
                // Level 1 gets its own header background, and any other level uses the level-2
                // style.
                llTitle?.setBackgroundResource(if (mAlarmComeInfo.level == 1) R.drawable.shape_dialog_alarm_level1_bg else R.drawable.shape_dialog_alarm_level2_bg)
                // Failures while converting or formatting the creation time are caught, so the
                // confirm button below is still wired up.
                try {
                    val createTime = mAlarmComeInfo.createdTime
                    findViewById<TextView>(R.id.tv_create_time)?.text =
                        StringUtils.toNYR_HMS(createTime.toLong())
                    AlarmListPresenter.getAlarmCreateTimeMDHM(createTime.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener {
                    FloatManager.openEventDialog(activity)
                    dismiss()
                }
            }
        }
        customDialog.show()
    }
}
