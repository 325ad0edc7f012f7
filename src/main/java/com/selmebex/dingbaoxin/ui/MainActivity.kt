/*
 * Hosts the home screen: it places a HomeTabFragment in the home container, routes the launch
 * intent and later intents by their "action" extra, and registers an ImHelper.DBXSendReq handler
 * through which the chat module asks this activity for user data, pages and dialogs. In onCreate
 * the managers injected with Koin get the lifecycle scope, then two view-model observers are
 * registered before refreshYJYAInfo runs. A false YJYA result triggers the alarm list fetch, and
 * that result in turn shows or closes the floating view. FloatManager.invokeType is the state the
 * two observers share, so each closes only a float view it opened. Several handler callbacks first
 * call checkEventCompany and then pick a page by ImHelper.event_type.
 */
package com.selmebex.dingbaoxin.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.dbx.helper.ImHelper
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.bean.AlarmComeInfo
import com.selmebex.core.bean.YAYLAlarmInfo
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StatusBarTool
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity
import com.selmebex.dingbaoxin.event.workorder.activity.WorkOrderDialogActivity
import com.selmebex.dingbaoxin.event.xj.EventDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLNoMissionActivity
import com.selmebex.dingbaoxin.eventv2.alarm.viewmodel.AlarmV2ViewModel
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.eventv2.yjya.viewmodel.YJYAV2ViewModel
import com.selmebex.dingbaoxin.exts.startUrlWithNotReadTitle
import com.selmebex.dingbaoxin.manager.ActionHelper
import com.selmebex.dingbaoxin.manager.AlarmComingDialogHelper
import com.selmebex.dingbaoxin.manager.AlarmToImManager
import com.selmebex.dingbaoxin.manager.EventLocationManager
import com.selmebex.dingbaoxin.manager.EventToImManager
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.manager.FunctionManager
import com.selmebex.dingbaoxin.manager.LauncherBadgeHelper
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.selmebex.dingbaoxin.manager.WorkOrderToImManager
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import com.selmebex.dingbaoxin.push.NotificationHelper
import com.selmebex.dingbaoxin.push.ali.PushManager
import com.selmebex.dingbaoxin.qrcode.QRCodeScannerActivity
import com.selmebex.dingbaoxin.ui.contacts.activity.ContactsActivity
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import com.selmebex.dingbaoxin.ui.fragments.HomeTabFragment
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingCompanyActivity
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import com.selmebex.dingbaoxin.net.ok3.reponse.PushInfo
import org.koin.android.ext.android.inject
import java.util.Random

/**
 * Needs a logged-in user: onResume sends the user to LoginActivity and finishes this activity when
 * YmyUserManager.isLogin is false.
 */
class MainActivity : BaseActivity() {
    companion object {
        /**
         * Values compared with the intent's "action" string extra. ACTION_TO_LOGIN opens the login
         * screen when it arrives through onNewIntent, but on the launch intent it is only checked
         * for a push payload in the "data" extra.
         */
        const val ACTION_TO_LOGIN = "needLogin"
        const val ACTION_TO_SWITCH = "toSwitch"

        /**
         * ACTION_CHANGE_HOME_TAB carries its tab position in the two int extras below. An absent
         * extra reads as -1, and that value is passed unchanged to changeTabByIndex.
         */
        const val ACTION_CHANGE_HOME_TAB = "action_change_home_tab"
        const val ACTION_CHANGE_HOME_TAB_INDEX = "action_change_home_tab_index"
        const val ACTION_CHANGE_HOME_TAB_SUB_INDEX = "action_change_home_tab_sub_index"

        /**
         * 根据userId跳转到Im的对话界面
         */
        const val ACTION_JUMP_TO_IM = "action_jump_to_im"
    }

    /**
     * Last action read from an intent. getIntentExtra and onNewIntent write it, and it is an empty
     * string when the extra is absent.
     */
    private var intent_action = ""

    /**
     * UI View 的父容器
     */
    var testView: LinearLayout? = null

    /**
     * Koin's inject delegates are lazy, so each dependency is resolved on first use in onCreate or
     * in a handler callback.
     */
    private val mAlarmV2ViewModel by inject<AlarmV2ViewModel>()
    private val mYJYAV2ViewModel by inject<YJYAV2ViewModel>()
    private val mUpgradeHelper by inject<UpgradeHelper>()
    private val mAlarmToImManager by inject<AlarmToImManager>()
    private val mWorkOrderToImManager by inject<WorkOrderToImManager>()
    private val mEventToImManager by inject<EventToImManager>()
    private val mYAYLToImManager by inject<YAYLToImManager>()
    private val mFunctionManager by inject<FunctionManager>()
    private val mContactsViewModel by inject<ContactsViewModel>()

    /**
     * Created on first access, which is initFragment in onCreate. The same instance then receives
     * tab changes, refreshes and back presses.
     */
    private val mHomeTabFragment: HomeTabFragment by lazy {
        HomeTabFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it applies before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        //设置控制绘制内容是否延伸至刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // layoutInDisplayCutoutMode exists only from API 28, hence the version guard.
            setCutoutMode()
        }

        StatusBarTool.setTranslucentStatus(this)
        startObserve()

        initFragment()
        // initManagers registers the view-model observers and then fires the first YJYA request;
        // see initManagers for why that order matters.
        initManagers()
        LoginAndLogoutManager.doAfterLogin()
        // mImHandler is a property initialised when the activity is constructed, so it is already
        // set here even though it is declared near the end of the class. From this call on, the
        // chat module calls back into this activity through it.
        ImHelper.setDBXSendReq(mImHandler)

        //检查版本
        checkForUpgrade()

        //注册推送
        PushManager.registerPush(this)
    }

    /**
     *功能：检查升级
     */
    private fun checkForUpgrade() {
        mUpgradeHelper.checkAppVersion()
    }

    /**
     * 将一个整个布局加载进来，用于调试字段
     */
    private fun addTestView(){
        // Inflates R.layout.test and appends it to the FrameLayout test_container, and keeps the
        // inflated layout's inner container view in the testView field.
        val testView: View = layoutInflater.inflate(R.layout.test, null)
        // 将我们的这个布局绑定到 testView 上
        this.testView = testView.findViewById(com.selmebex.dbx.R.id.container)
        val baseLayout = findViewById<FrameLayout>(R.id.test_container)
        baseLayout.addView(testView)
    }

    private fun initManagers() {
        // The three managers receive the activity's lifecycleScope, so any coroutines they launch
        // in it are cancelled when the activity is destroyed. mYAYLToImManager is initialised
        // without a scope.
        lifecycleScope.apply {
            mAlarmToImManager.initCoroutineScope(this)
            mWorkOrderToImManager.initCoroutineScope(this)
            mEventToImManager.initCoroutineScope(this)
        }
        mYAYLToImManager.initCoroutineScope()
        // Both observers are registered before refreshYJYAInfo starts the first request, so its
        // result is not missed. The alarm list is not requested here; it is requested only after a
        // YJYA result of false.
        initYJYAManager()
        initAlarmListManager()
        refreshYJYAInfo()
    }

    /**
     * 假如是演练，那么直接开启悬浮窗
     */
    private fun initYJYAManager(){
        // Reacts only when successGetYJYAInfo is non-null. On true it marks the float view as
        // owned by "yjya", shows it and registers the current YJYA id. On false it closes the
        // float view only if "yjya" owns it, so an alarm float view stays open, and then requests
        // the alarm list.
        mYJYAV2ViewModel.uiState.observeOneOffForever {
            it?.successGetYJYAInfo?.let { successGetYJYAInfo: Boolean ->
                if (successGetYJYAInfo){
                    FloatManager.invokeType = "yjya"
                    FloatManager.showYAYLFloatView(this@MainActivity)
                    // The id comes from the view model's companion field, not from the ui state.
                    // If that field is null, no id is registered.
                    YJYAV2ViewModel.mYJYAInfo?.let{
                        EventLocationManager.addEventId(it.id.toString())
                    }
                }else{
                    if (FloatManager.invokeType == "yjya"){
                        FloatManager.closeFloatView()
                    }
                    // 假如昨晚了就开始刷新警情列表
                    refreshAlarmListData()
                }
            }
        }
    }

    /**
     * 执行了一次警情查询后开始处理
     */
    private fun initAlarmListManager() {
        // Shows the float view for "alarm" only when the request succeeded and the list has at
        // least one entry, so an empty successful list is treated like a failure. Example: success
        // with 0 items closes an "alarm"-owned float view and clears every event id.
        mAlarmV2ViewModel.uiState.observeOneOffForever {
            it?.successGetAlarmList?.let { successGetAlarmList: Boolean ->
                if (successGetAlarmList && AlarmV2ViewModel.mAlarmListData.isNotEmpty()) {
                    FloatManager.invokeType = "alarm"
                    FloatManager.showYAYLFloatView(this@MainActivity)
                    // 获取到列表的第一条
                    val alarmInfo =
                        AlarmV2ViewModel.mAlarmListData[0] as AlarmListItemInfo
                    EventLocationManager.addEventId(alarmInfo.id.toString())
                } else {
                    if (FloatManager.invokeType == "alarm"){
                        FloatManager.closeFloatView()
                    }
                    // 假如没有警情接警列表
                    EventLocationManager.removeAllEventId()
                }
            }
        }
    }

    /**
     * 功能：设置控制绘制内容是否延伸至刘海区域
     */
    private fun setCutoutMode() {
        // Hides the status bar, lets the layout extend under it, and then allows drawing into the
        // cutout on the short edges. The attributes object is written back to the window, because
        // changing lp alone does not update the window.
        val decorView: View = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }


    private fun initFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace, not add, so any fragment already in home_container is removed and only this
        // HomeTabFragment remains.
        beginTransaction.replace(R.id.home_container, mHomeTabFragment)

        beginTransaction.commit()
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initView() {

    }

    /**
     * Handles the intent the activity was started with; onNewIntent handles later ones and treats
     * ACTION_TO_LOGIN differently. For ACTION_TO_LOGIN, only a non-empty "data" extra is parsed
     * with Gson into PushInfo, and a dbxtype of "train" switches to the train tab. Any other
     * dbxtype does nothing.
     */
    override fun getIntentExtra() {
        intent?.apply {
            intent_action = getStringExtra("action") ?: ""
            when (intent_action) {
                ACTION_CHANGE_HOME_TAB -> {
                    val index = this.getIntExtra(ACTION_CHANGE_HOME_TAB_INDEX, -1)
                    val subIndex = this.getIntExtra(ACTION_CHANGE_HOME_TAB_SUB_INDEX, -1)
                    mHomeTabFragment.changeTabByIndex(index, subIndex)
                }
                ACTION_TO_LOGIN -> {
                    val data = this.getStringExtra("data") ?: ""
                    if (data.isEmpty()) {
                        // apply is inline, so this return leaves getIntentExtra itself, not only
                        // the lambda.
                        return
                    }
                    val pushInfo = GsonUtils.mGson.fromJson<PushInfo>(
                        data,
                        object : TypeToken<PushInfo>() {}.type
                    )
                    if (pushInfo.dbxtype == "train") {
                        jumpToTrainTab()
                    }
                }
            }
        }
    }

    /**
     * Sets ActionHelper.needJumpToTrainTab in every case. It switches to tab index 2 here only
     * once the fragment reports hasInitView; before that, only the flag records the request.
     */
    private fun jumpToTrainTab(){
        ActionHelper.needJumpToTrainTab = true
        if (mHomeTabFragment.hasInitView){
            mHomeTabFragment.changeTabByIndex(2,-1)
        }
    }

    /**
     * Routes an intent delivered to the running activity by its "action" extra; a null intent or
     * an unknown action does nothing. Here ACTION_TO_LOGIN always leaves for LoginActivity, while
     * the literal "ACTION_ALARM" gets the push-payload handling that getIntentExtra gives
     * ACTION_TO_LOGIN.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        intent_action = intent.getStringExtra("action") ?: ""
        when (intent_action) {
            ACTION_TO_SWITCH -> {
                goToSwitch()
            }
            ACTION_CHANGE_HOME_TAB -> {
                val index = intent.getIntExtra(ACTION_CHANGE_HOME_TAB_INDEX, -1)
                val subIndex = intent.getIntExtra(ACTION_CHANGE_HOME_TAB_SUB_INDEX, -1)
                mHomeTabFragment.changeTabByIndex(index, subIndex)
            }
            ACTION_TO_LOGIN -> {
                goLogin()
            }
            "ACTION_ALARM" -> {
                val data = intent.getStringExtra("data") ?: ""
                if (data.isEmpty()) {
                    return
                }
                val pushInfo = GsonUtils.mGson.fromJson<PushInfo>(
                    data,
                    object : TypeToken<PushInfo>() {}.type
                )
                if (pushInfo.dbxtype == "train") {
                    jumpToTrainTab()
                }
            }
            ACTION_JUMP_TO_IM -> {
                val userID = intent.getStringExtra("data") ?: ""
                // Only single chats are opened. typeID defaults to 1, so an absent "data_type"
                // still opens the chat, while 2 or any other value returns without action, as does
                // an empty user id.
                val typeID = intent.getIntExtra("data_type", 1) // 1 单聊 2 群聊
                if (userID.isEmpty() || typeID != 1) {
                    return
                }
                ImHelper.startC2CConversation(userID)
            }
        }
    }

    private fun goToSwitch() {
        SettingCompanyActivity.invoke(this)
        // finish removes MainActivity from the back stack, so Back from SettingCompanyActivity
        // does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume before the login check, so the fragment refreshes even right before
        // a redirect to login.
        mHomeTabFragment.onRefresh()
        if (!YmyUserManager.isLogin) {
            goLogin()
        }
    }

    override fun onBackPressed() {
        // The fragment gets the back press first; the activity handles it only when the fragment
        // returns false.
        if (!mHomeTabFragment.onBackPressed()) super.onBackPressed()
    }

    private fun goLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing after starting LoginActivity means Back from the login screen does not come
        // back here. Both onResume and ACTION_TO_LOGIN in onNewIntent lead to this method.
        finish()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Closes the float view and releases NotificationHelper before the base class tears the
        // activity down.
        YAYLToImManager.closeYAYLFloatView()

        NotificationHelper.onDestroy()
        super.onDestroy()
    }

    private fun startObserve() {
    }

    /**
     * The callback object given to ImHelper in onCreate; the chat module calls these methods.
     * Several of them read the current chat's event from ImHelper.event_type and ImHelper.eventId,
     * along with ids that getEventInfo stores in the matching manager.
     */
    private val mImHandler = object : ImHelper.DBXSendReq {

        override fun getUserInfo(): UserInfo = YmyUserManager.user

        override fun goToWebActivity(url: String) {
            // Opens the page on whatever activity KtxManager reports as current, which may not be
            // MainActivity. When there is none, the safe call skips it.
            KtxManager.currentActivity?.apply {
                WebViewActivity.invoke(this, url)
            }
        }

        // Turns a chat action name into a web page or a dialog. It returns early, after a toast,
        // when checkEventCompany finds the event belongs to another company. Unknown urlAction
        // values do nothing.
        override fun goToEventWebActivity(urlAction: String, params: String) {
            if (checkEventCompany()) {
                return
            }
            when (urlAction) {
                "alarm_sjpx_test" -> {
                    val sjpxInfo = mEventToImManager.sjpxInfo
                    // Nothing opens when sjpxInfo is null. isRater is sent as 1 or 0.
                    sjpxInfo?.apply {
                        startUrlWithNotReadTitle(
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.sjpxResultWebUrl,
                                mapOf(
                                    "questionId" to modelId,
                                    "groupId" to ImHelper.groupId,
                                    "isAssessmentor" to if (isRater) 1 else 0
                                )
                            )
                        )
                    }
                }
                "event_desc" -> {
                    // The page depends on the event type of the current chat. An unknown type, or
                    // EVENT_SJPX with no sjpxInfo, yields an empty url that is still passed to
                    // startUrlWithNotReadTitle.
                    val url = when (ImHelper.event_type) {
                        "EVENT_BJ" -> {
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.alarmDetailWebUrl,
                                mapOf("alarmId" to mAlarmToImManager.alarmId)
                            )
                        }
                        "EVENT_GD" -> {
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.workOrderDetailWebUrl,
                                mapOf("workorderId" to mWorkOrderToImManager.workOrderId)
                            )
                        }
                        "EVENT_XJ" -> {
                            if (mEventToImManager.isEssentialAreaXJ()){
                                toast("重点区域巡检群，不能进行该操作", false)
                                // This return exits goToEventWebActivity, so no url is opened for
                                // this kind of group.
                                return
                            }

                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.inspectionDetailWebUrl,
                                mapOf(
                                    "source" to "detail",
                                    "inspectionId" to ImHelper.eventId
                                )
                            )
                        }
                        "EVENT_YAYL" -> {
                            // Judges get the same detail page with source "assessment"; everyone
                            // else gets source "detail".
                            if (mYAYLToImManager.userRoleIsJudges()) {
                                WebUrlConstant.addUrlParams(
                                    WebUrlConstant.yaylDetailWebUrl,
                                    mapOf(
                                        "planDrillId" to YAYLToImManager.mYAYLId,
                                        "closeButton" to "no",
                                        "source" to "assessment"
                                    )
                                )
                            } else {
                                WebUrlConstant.addUrlParams(
                                    WebUrlConstant.yaylDetailWebUrl,
                                    mapOf(
                                        "planDrillId" to YAYLToImManager.mYAYLId,
                                        "closeButton" to "no",
                                        "source" to "detail"
                                    )
                                )
                            }
                        }
                        "EVENT_SJPX" -> {
                            mEventToImManager.sjpxInfo?.run {
                                WebUrlConstant.addUrlParams(
                                    WebUrlConstant.sjpxResultWebUrl,
                                    mapOf(
                                        "questionId" to modelId,
                                        "groupId" to ImHelper.groupId,
                                        "isAssessmentor" to if (isRater) 1 else 0
                                    )
                                )
                            } ?: ""
                        }
                        "EVENT_YHPC" -> {
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.hiddenDangerHandleWebUrl,
                                mapOf(
                                    "source" to "detail",
                                    "checkId" to ImHelper.eventId
                                )
                            )
                        }
                        "EVENT_ZKJJ" -> {
                            // The params string from the chat module is used directly as the
                            // handover id.
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.zkjjHandleWebUrl,
                                mapOf("handoverId" to "$params")
                            )
                        }
                        else -> ""
                    }
                    startUrlWithNotReadTitle(url)
                }
                "alarm_yanLian" -> {
                    AlarmDialogActivity.invokeToYAYL(this@MainActivity)
                }
                "alarm_timeline" -> {
                    val url = WebUrlConstant.addUrlParams(
                        WebUrlConstant.alarmTimeLineWebUrl,
                        mapOf("alarmId" to mAlarmToImManager.alarmId)
                    )
                    startUrlWithNotReadTitle(url)
                }
                "event_moveline" -> {
                    // Only EVENT_BJ and EVENT_YAYL have a move-line page; any other type returns
                    // without opening anything.
                    val url = when (ImHelper.event_type) {
                        "EVENT_BJ" -> {
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.alarmMoveLineWebUrl,
                                mapOf("alarmId" to mAlarmToImManager.alarmId)
                            )
                        }
                        "EVENT_YAYL" -> {
                            WebUrlConstant.addUrlParams(
                                WebUrlConstant.yaylMoveLineWebUrl,
                                mapOf("practicalId" to YAYLToImManager.mYAYLId)
                            )
                        }
                        else -> return
                    }
                    startUrlWithNotReadTitle(url)
                }
                "alarm_history" -> {
                    // Uses the deviceId cached in mAlarmToImManager's alarm data, not a value from
                    // params.
                    val url = WebUrlConstant.addUrlParams(
                        WebUrlConstant.alarmDeviceHistoryWebUrl,
                        mapOf("deviceId" to mAlarmToImManager.mAlarmToImInfo.deviceId)
                    )
                    startUrlWithNotReadTitle(url)
                }
            }
        }

        // Stores the chat's event id with the manager for the current event_type. EVENT_BJ only
        // sets alarmId, while the other listed types hand the id to their manager's set-and-get
        // method. Unlisted types such as EVENT_ZKJJ are ignored.
        override fun getEventInfo(eventId: String) {
            Logger.e("getEventInfo")
            when (ImHelper.event_type) {
                "EVENT_BJ" -> {
                    mAlarmToImManager.alarmId = eventId
                }
                "EVENT_GD" -> {
                    mWorkOrderToImManager.setWorkOrderIdAndGetWOInfo(eventId)
                }
                "EVENT_XJ" -> {
                    mEventToImManager.setXJIdAndGetXJInfo(eventId)
                }
                "EVENT_SJPX" -> {
                    mEventToImManager.setSJPXIdAndGetInfo(eventId)
                }
                "EVENT_YAYL" -> {
                    mYAYLToImManager.setYAYLIdAndGetYAYLInfo(eventId)
                }
                "EVENT_YHPC" -> {
                    mEventToImManager.setYHPCIdAndGetYHPCInfo(eventId)
                }
            }
        }

        // After the company check, opens the create-work-order dialog that fits the event type.
        // EVENT_YAYL uses its own dialog only when isHasMission is true, and otherwise falls back
        // to the general dialog with "GROUP_NORMAL", the same as any unlisted type. EVENT_XJ is
        // refused for essential-area groups.
        override fun eventToWorkOrder(eventId: String) {
            if (checkEventCompany()) {
                return
            }
            when (ImHelper.event_type) {
                "EVENT_BJ" -> {
                    AlarmDialogActivity.invokeCreateWorkOrder(this@MainActivity)
                }
                "EVENT_YAYL" -> {
                    if (YAYLToImManager.isHasMission) {
                        YAYLDialogActivity.invokeCreateWorkOrder(this@MainActivity)
                    } else {
                        EventDialogActivity.invokeCreateWorkOrder(
                            this@MainActivity, "GROUP_NORMAL"
                        )
                    }
                }
                "EVENT_YHPC" -> {
                    EventDialogActivity.invokeCreateWorkOrder(this@MainActivity, "EVENT_YHPC")
                }
                "EVENT_XJ" -> {
                    if (mEventToImManager.isEssentialAreaXJ()){
                        toast("重点区域巡检群，不能进行该操作", false)
                        return
                    }
                    EventDialogActivity.invokeCreateWorkOrder(
                        this@MainActivity, "EVENT_XJ"
                    )
                }
                else -> {
                    EventDialogActivity.invokeCreateWorkOrder(
                        this@MainActivity, "GROUP_NORMAL"
                    )
                }
            }
        }

        // Decides whether the user may handle the current event and opens the matching dialog or
        // page, or else explains why with a toast. The checks in each branch run in order, and the
        // first match wins.
        override fun sendHandleEventAction(eventId: String) {
            if (checkEventCompany()) {
                return
            }
            when (ImHelper.event_type) {
                "EVENT_BJ" -> {
                    // Branch order matters here. alarmStatus 5 stops everyone, and a supervisor at
                    // alarmStatus 4 may still act. A non-supervisor whose own status is 4 is
                    // refused, and then an own status of 2 or more, or checkCanAcceptAlarm, allows
                    // handling. Example: alarmStatus 3, not a supervisor, own status 1, cannot
                    // accept: the last else shows the in-progress toast because 3 < 4.
                    if (mAlarmToImManager.alarmStatus == 5) {
                        toast("报警已关闭，不需要再进行处理。")
                    } else if (mAlarmToImManager.currentUserIsSupervisor() && mAlarmToImManager.alarmStatus == 4) {
                        // 最后一个领导去处理
                        AlarmDialogActivity.invokeAction(this@MainActivity)
                    } else if (!mAlarmToImManager.currentUserIsSupervisor() && mAlarmToImManager.currentUserAlarmStatus == 4) {
                        // 不能再处理一次了
                        toast("你已经对该报警进行了处理，不能重复处理，请上报您的领导进行批示。")
                    } else if (mAlarmToImManager.currentUserAlarmStatus >= 2 || mAlarmToImManager.checkCanAcceptAlarm()) {
                        AlarmDialogActivity.invokeAction(this@MainActivity)
                    } else {
                        if (mAlarmToImManager.alarmStatus >= 4) {
                            toast("报警已处理，不需要再进行处理。")
                        } else {
                            toast("报警处理中，不需要再进行处理。")
                        }
                    }
                }
                "EVENT_GD" -> {
                    WorkOrderDialogActivity.invokeAction(this@MainActivity)
                }
                "EVENT_XJ" -> {
                    if (mEventToImManager.isEssentialAreaXJ()){
                        toast("重点区域巡检群，不能进行该操作", false)
                        return
                    }
                    // Opens the inspection page with source "handle", unlike the "detail" that
                    // event_desc uses, and passes the cached mXJInfo.status along.
                    val url = WebUrlConstant.addUrlParams(
                        WebUrlConstant.inspectionHandleWebUrl,
                        mapOf(
                            "source" to "handle",
                            "inspectionId" to ImHelper.eventId,
                            "status" to mEventToImManager.mXJInfo.status
                        )
                    )
                    startUrlWithNotReadTitle(url)
                }
                "EVENT_YAYL" -> {
                    // An openTime of 0 and an mStatus of -1 each stop with a toast before any
                    // branch below runs.
                    if (mYAYLToImManager.mYAYLInfo.openTime == 0L) {
                        toast("当前演练未开启，您不能进行操作")
                        return
                    }

                    if (YAYLToImManager.mStatus == -1){
                        toast("演练已结束，不能再进行处理")
                        return
                    }

                    // With a mission, mStatus 5 and mStatus 3 or 4 open the detail page unless
                    // checkIsNoMissionYAYL is true. Otherwise a user status of 2 or more opens the
                    // handle page with that status, and a status below 2 opens the dialog.
                    // Example: mStatus 2, mStatusToUser 3, checkIsNoMissionYAYL false: the handle
                    // page opens with "3".
                    if (YAYLToImManager.isHasMission) {
                        if (YAYLToImManager.mStatus == 5){
                            if (mYAYLToImManager.checkIsNoMissionYAYL()) {
                                toast("已结束，不能再进行处理")
                            } else {
                                val url = WebUrlConstant.addUrlParams(
                                    WebUrlConstant.yaylDetailWebUrl,
                                    mutableMapOf(
                                        "planDrillId" to YAYLToImManager.mYAYLId,
                                        "closeButton" to "no",
                                        "source" to "detail"
                                    )
                                )
                                startUrlWithNotReadTitle(url)
                            }
                        } else if (YAYLToImManager.mStatus in 3..4) {
                            if (mYAYLToImManager.checkIsNoMissionYAYL()) {
                                toast("演练已结束，不能再进行处理")
                            } else {
                                val url = WebUrlConstant.addUrlParams(
                                    WebUrlConstant.yaylDetailWebUrl,
                                    mutableMapOf(
                                        "planDrillId" to YAYLToImManager.mYAYLId,
                                        "closeButton" to "no",
                                        "source" to "detail"
                                    )
                                )
                                startUrlWithNotReadTitle(url)
                            }
                        } else if (YAYLToImManager.mStatusToUser >= 2) {
                            if (mYAYLToImManager.checkIsNoMissionYAYL()) {
                                toast("您已到位，请您及时处理")
                            } else {
                                val url = WebUrlConstant.addUrlParams(
                                    WebUrlConstant.yaylHandleWebUrl,
                                    mapOf(
                                        "planDrillId" to YAYLToImManager.mYAYLId,
                                        "stauts" to YAYLToImManager.mStatusToUser.toString()
                                    )
                                )
                                startUrlWithNotReadTitle(url)
                            }
                        } else {
                            // 打开演练对话框
                            YAYLDialogActivity.invokeAction(this@MainActivity)
                        }
                    } else {

                        // Without a mission, managers always get YAYLNoMissionActivity unless
                        // mStatus is 5. Other users get it only while their own status is below 2.
                        if (YAYLToImManager.mStatus == 5){
                            toast("已结束，不能再进行处理")
                        } else if (mYAYLToImManager.userRoleIsManager()) {
                            YAYLNoMissionActivity.invokeAction(this@MainActivity)
                        } else if (YAYLToImManager.mStatusToUser >= 2) {
                            toast("您已到位，请您及时处理")
                        } else {
                            YAYLNoMissionActivity.invokeAction(this@MainActivity)
                        }
                    }
                }
                "EVENT_YHPC" -> {
                    // Same page as in event_desc, but with source "handle" and the cached YHPC
                    // status.
                    val url = WebUrlConstant.addUrlParams(
                        WebUrlConstant.hiddenDangerHandleWebUrl,
                        mapOf(
                            "source" to "handle",
                            "checkId" to ImHelper.eventId,
                            "status" to mEventToImManager.mYHPCInfo.status
                        )
                    )
                    startUrlWithNotReadTitle(url)
                }
                "EVENT_ZKJJ" -> {
                }
                "EVENT_SJPX" -> {
                    // Raters go to the result page with isAssessmentor 1 and others to the handle
                    // page with 0. Nothing happens when sjpxInfo is null.
                    mEventToImManager.sjpxInfo?.apply {
                        //根据身份判断界面
                        if (isRater) {
                            val url = WebUrlConstant.addUrlParams(
                                WebUrlConstant.sjpxResultWebUrl,
                                mapOf(
                                    "questionId" to modelId,
                                    "groupId" to ImHelper.groupId,
                                    "isAssessmentor" to 1
                                )
                            )
                            startUrlWithNotReadTitle(url)
                        } else {
                            val url = WebUrlConstant.addUrlParams(
                                WebUrlConstant.sjpxHandleWebUrl,
                                mapOf(
                                    "questionId" to modelId,
                                    "groupId" to ImHelper.groupId,
                                    "isAssessmentor" to 0
                                )
                            )
                            startUrlWithNotReadTitle(url)
                        }
                    }
                }
            }
        }

        override fun goGetPerson(chatType: Int, oldMemberIds: ArrayList<String>?) {
            // Opens contact picking with request code 10001. chatType 1 maps to "typeC2C" and any
            // other value to "typeGroup", and a null member list becomes an empty one.
            ContactsActivity.activityInvokeFromIM(
                this@MainActivity,
                10001,
                if (chatType == 1) "typeC2C" else "typeGroup",
                oldMemberIds?: arrayListOf()
            )
        }

        // Types other than the three listed are ignored. EVENT_BJ passes the raw text on, while
        // the other two are first parsed with Gson into AlarmComeInfo or YAYLAlarmInfo.
        override fun showAlarmDialog(type: String, data: Any) {
            // data is the message's event as JSON text: a new alarm, a new alarm (v2) or a drill alarm.
            when (type) {
                "EVENT_BJ" -> AlarmComingDialogHelper.alarmDataCome(data.toString())
                "FUNC_ALARM" -> AlarmComingDialogHelper.alarmDataComeV2(
                    GsonUtils.mGson.fromJson(data.toString(), AlarmComeInfo::class.java)
                )
                "EVENT_YAYL" -> AlarmComingDialogHelper.showYAYLAlarmDialog(
                    GsonUtils.mGson.fromJson(data.toString(), YAYLAlarmInfo::class.java)
                )
            }
        }

        override fun logoutStatus(status: Int) {
            // Status 1002 adds a toast first; doLogout(false) runs for every status.
            if (status == 1002) {
                toast("您的账号在其他设备上登录，请您重新登录")
            }

            LoginAndLogoutManager.doLogout(false)
        }

        override fun loginStatus(status: Int) {
            // The message tab refreshes for every status; everything below runs only for status 1.
            mHomeTabFragment.refreshMsgFragment()
            if (status == 1) {

                Logger.e("IM登录成功，获取mqtt")
                EventLocationManager.getMQTTInfo()

                // 通过im判断是否有岩演群
                ImHelper.getHasYAYlGroup(object : ImHelper.YAYLGroupListener {
                    override fun checkHasYAYlGroup(hasYayl: Boolean, groupId: String) {
                        Logger.e("IM登录成功1，$hasYayl $groupId")
                        // 因为有对话界面, 所以当到演练群的时候去记录ID
                        if (hasYayl) {
                            // The id is the text after the last underscore of the group id, so
                            // "g_42" gives "42". Without an underscore, lastIndexOf returns -1,
                            // the start index becomes 0, and the whole group id is used.
                            val yaylId = groupId.subSequence(
                                groupId.lastIndexOf("_") + 1, groupId.length
                            )
                            Logger.e("IM登录成功1，$hasYayl yaylId$yaylId")
                            mYAYLToImManager.setYAYLIdAndGetYAYLInfo(yaylId.toString())
                        } else {
                            YAYLToImManager.closeYAYLFloatView()
                        }
                    }
                })

                //检测通知是否开启
                checkNotifySetting()
                // Initialised only after a status-1 login, once the notification-permission check
                // has run.
                NotificationHelper.initNotificationHelper(this@MainActivity)
            }
        }

        override fun refreshMsgTabFragment() {
            mHomeTabFragment.refreshMsgFragment()
        }

        override fun getUnreadNum(unReadNum: Int) {
            //更新
            LauncherBadgeHelper.imCount = unReadNum
            mHomeTabFragment.setUnReadDot("msg", unReadNum)
        }

        override fun showHandover(data: List<MessageUpload>) {
            if (checkEventCompany()) {
                return
            }
            // The handover key is a random number from 0 to 999 as text, for example "427". The
            // same key is passed to setHandoverData and to invokeHandover.
            val random = Random().nextInt(1000).toString()
            val eventId = random
            // 先保存交接数据，再打开交接界面
            mEventToImManager.setHandoverData(eventId, data.toMutableList())
            EventDialogActivity.invokeHandover(this@MainActivity, eventId)
        }

        override fun isUserRoleManager(): Boolean {
            return mYAYLToImManager.userRoleIsManager()
        }

        override fun finishYAYL(eventId: String?) {
            // mStatus -1 ends the flow here. Unlike sendHandleEventAction, there is no company
            // check or openTime check.
            if (YAYLToImManager.mStatus == -1){
                toast("演练已结束，不能再进行处理")
                return
            }
            YAYLDialogActivity.invokeFinish(this@MainActivity)
        }

        override fun showNotification(
            title: String, content: String, avator: String?,
            sendId: String?, msgId: Int, type: Int
        ) {
            NotificationHelper.showNotification(title, content, sendId, msgId, type)
        }

        override fun getBottomFunctionBarData(chatId: String) {

            mFunctionManager.getFunctionBarData(chatId)
        }

        override fun getCompanyFunctionData() {

            mFunctionManager.getUserFunctionIds()
        }

        override fun refreshEventInfo(type: String?) {
            // Matches on prefix, so any type starting with FUNC_EMERGENCY refreshes the YJYA info
            // and any starting with FUNC_ALARM refreshes the alarm list; null or other types do
            // nothing. A YJYA refresh can in turn lead to an alarm list refresh through the
            // observer in initYJYAManager.
            if (type?.startsWith("FUNC_EMERGENCY") == true) {
                // 应急演练改变
                refreshYJYAInfo()
            } else if (type?.startsWith("FUNC_ALARM") == true) {
                // 报警改变
                refreshAlarmListData()
            }
        }

        override fun startScanning() {
            QRCodeScannerActivity.invoke(this@MainActivity)
        }

        override fun switchCompany() {
            LoginAndLogoutManager.switchCompany(this@MainActivity)
        }
    }

    private fun refreshYJYAInfo() {
        // The outcome arrives through mYJYAV2ViewModel.uiState and is handled by the observer set
        // up in initYJYAManager.
        mYJYAV2ViewModel.getYJYAInfo()
    }

    private fun refreshAlarmListData() {
        // The outcome arrives through mAlarmV2ViewModel.uiState and is handled by the observer set
        // up in initAlarmListManager.
        mAlarmV2ViewModel.getAlarmListInfo()
    }

    private fun checkEventCompany(): Boolean {
        // Returns true, after a toast, when the chat's company id is set and differs from the
        // logged-in user's companyId compared as text. An empty mCompanyId skips the check.
        // Example: mCompanyId "12" and user companyId 12 compare equal, so false is returned.
        if (ImHelper.mCompanyId.isNotEmpty() &&
            !TextUtils.equals(ImHelper.mCompanyId, YmyUserManager.user.companyId.toString())
        ) {
            toast("当前事务不在您当前所在的公司中，请您切换后再进行处理", false)
            return true
        }
        return false
    }

    /**
     * 功能：检查通知设置
     */
    private fun checkNotifySetting() {
        // 判断是否打开了通知权限
        val notification = NotificationManagerCompat.from(this)
        // The settings dialog is shown only when notifications are off for the app; otherwise
        // nothing happens.
        val isOpened = notification.areNotificationsEnabled()
        if (!isOpened) { //未打开通知

            NotificationHelper.showNotificationSettingDialog(this)
        }
    }
}
