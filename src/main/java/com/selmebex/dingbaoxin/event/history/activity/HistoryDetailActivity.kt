/*
 * Shows the details of one historical event in a single web browser fragment, with a top-right
 * menu that switches the fragment between related web pages. It is started through the companion
 * invoke with an event type and id, and getIntentExtra reads them back. For alarm, drill and
 * training events, initData first fetches extra info from the view model; for other types it
 * builds the menu at once. initMenuList then fills a title list and a URL list that share indexes,
 * so menu position N loads URL N. The fragment is created lazily from the first URL, so the URL
 * list must be filled before it is first used.
 */
package com.selmebex.dingbaoxin.event.history.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.history.fragment.HistoryBrowserFragment
import com.selmebex.dingbaoxin.event.history.view.MenuData
import com.selmebex.dingbaoxin.event.history.view.PopMenu
import com.selmebex.dingbaoxin.event.history.viewmodel.HistoryDetailViewModel
import com.selmebex.dingbaoxin.web.WebUrlConstant
import org.koin.android.ext.android.inject

/**
 * 行为：查看历史事件详情
 */
class HistoryDetailActivity : BaseActivity() {
    /**
     * Shared with initData and initMenuList: the fetched alarm, drill and training info is read
     * from here after uiState reports success.
     */
    private val mHistoryViewModel by inject<HistoryDetailViewModel>()

    /**
     * Created on first access with whatever URL sits at index 0. This happens at the end of
     * initMenuList, so the list is never empty at that point.
     */
    private val mHistoryBrowserFragment: HistoryBrowserFragment by lazy {
        HistoryBrowserFragment(url = mMenuUrlList[0])
    }

    // 事件 id
    private var eventId: String = ""

    // 告警时候 传入的设备id
    private var deviceId: String = ""

    // 事件类别
    private var eventType: String = ""

    // 群组 id
    private var groupId: String = "'"

    /**
     * Each title array has exactly one more entry than the type-specific URLs added in
     * initMenuList; the chat-history URL appended last fills the final slot, which here is "处置记录".
     */
    private val mAlarmTitleMenuList by lazy {
        arrayOf("详情", "时间轴", "移动轨迹", "历史报警", "处置记录")
    }
    private val mYAYLTitleMenuList by lazy {
        arrayOf("详情", "移动轨迹", "处置记录")
    }
    private val mXunJianTitleMenuList by lazy {
        arrayOf("详情", "处置记录")
    }
    private val mYHPCTitleMenuList by lazy {
        arrayOf("详情", "处置记录")
    }
    private val mWorkOrderTitleMenuList by lazy {
        arrayOf("详情", "处置记录")
    }
    private val mSJPXTitleMenuList by lazy {
        arrayOf("详情", "处置记录")
    }

    /**
     * Stays null for event types not handled in initMenuList, which makes showMenu do nothing.
     */
    private var menuTitleList: Array<String>? = null

    // 地址列表
    private val mMenuUrlList: ArrayList<String> by lazy { ArrayList() }

    // 即时培训中当前用户是否为评估员
    var sjpxIsRater = false

    companion object {
        private const val coneEventType = "eventType"
        private const val conEventId = "eventId"
        private const val conDeviceId = "deviceId"
        private const val coneGroupId = "groupId"

        /**
         * Operator invoke lets callers start the screen as HistoryDetailActivity(context, type,
         * id). deviceId and groupId default to empty strings.
         */
        operator fun invoke(
            context: Context,
            eventType: String,
            eventId: String,
            deviceId: String = "",
            groupId: String = ""
        ) {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString(coneEventType, eventType)
            bundle.putString(conEventId, eventId)
            bundle.putString(conDeviceId, deviceId)
            bundle.putString(coneGroupId, groupId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Missing extras fall back to empty strings, so both checks below work the same way whether or
     * not the bundle exists.
     */
    override fun getIntentExtra() {
        intent.extras?.let {
            eventType = it.getString(coneEventType, "")
            eventId = it.getString(conEventId, "")
            deviceId = it.getString(conDeviceId, "")
            groupId = it.getString(coneGroupId, "")
        }
        // Only type and id are required. deviceId and groupId may stay empty.
        if (eventType.isEmpty() || eventId.isEmpty()) {
            toast("传入参数异常", false)
            finish()
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            this.finish()
        }

        // 右侧更多按钮，点击弹出菜单
        findViewById<FrameLayout>(R.id.btn_right_layout).let {
            it.visibility = View.VISIBLE
            val btnRight = findViewById<ImageView>(R.id.iv_btn_right)
            btnRight.visibility = View.VISIBLE
            btnRight.setImageResource(R.drawable.more)
            btnRight.setOnClickListener {
                showMenu()
            }
        }
        findViewById<TextView>(R.id.tv_titlebar_title).let {
            it.text = "详情"
        }
    }

    /**
     * Builds titles and URLs in matching order. For example, an alarm gets 4 URLs plus the chat
     * URL, which makes 5, matching its 5 titles. A drill gets 2 plus 1, making 3, and the other
     * handled types get 1 plus 1, making 2.
     */
    private fun initMenuList() {
        when (eventType) {
            "EVENT_BJ" -> {
                // 报警
                menuTitleList = mAlarmTitleMenuList
                // A single params map is reused, so the first three URLs carry only alarmId.
                mMenuUrlList.let {
                    val params = mutableMapOf("alarmId" to eventId)
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.alarmDetailWebUrl,
                            params
                        )
                    )
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.alarmTimeLineWebUrl,
                            params
                        )
                    )
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.alarmMoveLineWebUrl,
                            params
                        )
                    )
                    // Added after the first three URLs, so only the history-alarm URL also carries
                    // deviceId, which initData sets from the fetched alarm info.
                    params["deviceId"] = deviceId
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.alarmDeviceHistoryWebUrl,
                            params
                        )
                    )
                }
            }

            "EVENT_YAYL" -> {
                // 预案演练
                menuTitleList = mYAYLTitleMenuList
                mMenuUrlList.let {
                    var source = "detail"
                    // If the drill info is absent or the user is not an assessor, source stays
                    // "detail".
                    mHistoryViewModel.mYAYLInfo?.let {
                        // openTime is in seconds and is scaled to milliseconds. The window is 30
                        // days, or 2,592,000,000 ms. A drill opened 10 days ago therefore gives
                        // "assessment", and one opened 31 days ago gives "detail".
                        if (it.assessor.contains(YmyUserManager.user.userId)) {
                            // 评估员在开始后 30 天内才可进入评估
                            source = if (
                                (System.currentTimeMillis() - it.openTime * 1000L)
                                < (30L * 24 * 60 * 60 * 1000)
                            ) {
                                "assessment"
                            } else {
                                "detail"
                            }
                        }
                    }
                    // yaylId comes from the fetched drill info in initData, so this runs only
                    // after that fetch succeeds.
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.yaylDetailWebUrl,
                            mapOf(
                                "planDrillId" to yaylId,
                                "closeButton" to "no",
                                "source" to source
                            )
                        )
                    )
                    // The drill's move-line page uses the same drill id, but under the key
                    // practicalId.
                    it.add(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.yaylMoveLineWebUrl,
                            mapOf("practicalId" to yaylId)
                        )
                    )
                }
            }

            "EVENT_GD" -> {
                // 工单
                menuTitleList = mWorkOrderTitleMenuList
                // Work orders need no prefetch, so eventId is used directly.
                mMenuUrlList.add(
                    WebUrlConstant.addUrlParams(
                        WebUrlConstant.workOrderDetailWebUrl,
                        mapOf("workorderId" to eventId)
                    )
                )
            }

            "EVENT_YHPC" -> {
                // 隐患排查
                menuTitleList = mYHPCTitleMenuList
                mMenuUrlList.add(
                    WebUrlConstant.addUrlParams(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.hiddenDangerHandleWebUrl,
                            params = mapOf("source" to "detail", "checkId" to eventId)
                        )
                    )
                )
            }

            "EVENT_XJ" -> {
                // 巡检
                menuTitleList = mXunJianTitleMenuList
                mMenuUrlList.add(
                    WebUrlConstant.addUrlParams(
                        WebUrlConstant.addUrlParams(
                            WebUrlConstant.inspectionDetailWebUrl,
                            mapOf("source" to "detail", "inspectionId" to eventId)
                        )
                    )
                )
            }

            "EVENT_SJPX" -> {
                // 即时培训
                menuTitleList = mSJPXTitleMenuList
                // isAssessmentor is sent as 1 or 0 and comes from sjpxIsRater, which is set in
                // initData before this runs.
                mMenuUrlList.add(
                    WebUrlConstant.addUrlParams(
                        WebUrlConstant.sjpxResultWebUrl,
                        mapOf(
                            "questionId" to sjpxModelId,
                            "groupId" to groupId,
                            "isAssessmentor" to if (sjpxIsRater) 1 else 0
                        )
                    )
                )
            }

            else -> {
            }
        }

        // Appended for every event type, including unhandled ones, and always last. This makes it
        // match the final menu title, "处置记录".
        mMenuUrlList.add(
            WebUrlConstant.addUrlParams(
                WebUrlConstant.yaylIMChatHistory,
                mapOf(
                    "groupId" to groupId,
                    "userId" to YmyUserManager.user.userId
                )
            )
        )

        // 更新标题
        menuTitleList?.let {
            // The title bar shows the first menu entry, because the fragment first loads the first
            // URL.
            findViewById<TextView>(R.id.tv_titlebar_title).let { tv ->
                tv.text = it[0]
            }
        }

        // 将，默认选中的先加载
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, mHistoryBrowserFragment).commit()
    }

    /**
     * Built once, on the first tap of the more button, in showMenu.
     */
    lateinit var popMenu: PopMenu

    /**
     * 显示菜单
     */
    fun showMenu() {
        // The menu is never built for event types without a title list.
        if (menuTitleList == null) return
        // Reuses the existing menu, so the selection state kept in its MenuData survives between
        // openings.
        if (!this::popMenu.isInitialized) {
            val mMenuData = mutableListOf<MenuData>()
            menuTitleList?.forEach {
                mMenuData.add(MenuData(it))
            }
            // Marks the first entry, which matches the page the fragment loads first.
            mMenuData[0].selected = true
            popMenu = PopMenu(this@HistoryDetailActivity, menuData = mMenuData)
            popMenu.initMenu(object : PopMenu.MenuClickListener {
                override fun onItemClick(position: Int) {
                    // Menu position indexes the URL list directly, which relies on the matching
                    // order kept in initMenuList.
                    loadUrl(mMenuUrlList[position])
                    menuTitleList?.let {
                        findViewById<TextView>(R.id.tv_titlebar_title).let { tv ->
                            tv.text = it[position]
                        }
                    }
                }
            })
        }
        popMenu.showMenu(findViewById<ImageView>(R.id.iv_btn_right))
    }

    /**
     * Sends later menu choices to the same fragment instance instead of replacing it.
     */
    private fun loadUrl(url: String) {
        mHistoryBrowserFragment.loadUrl(url)
    }

    // 预案演练Id
    var yaylId = ""

    // 实践培训模型Id，作为结果页的 questionId
    var sjpxModelId = ""

    /**
     * The observer is registered before the fetch starts, so a success or error result is received
     * here.
     */
    override fun initData() {
        mHistoryViewModel.uiState.observe(this) {
            // 获取信息成功
            if (it.isSuccess != null) {
                // Stores the fetched ids that initMenuList puts into URLs. For this reason,
                // initMenuList runs only after these assignments.
                when (eventType) {
                    "EVENT_BJ" -> {

                        // 设备Id传递进来，用于获取历史报警
                        // 但是需要根据报警的Id 去获取设备id
                        deviceId = mHistoryViewModel.mAlarmToImInfo?.deviceId.toString()
                    }

                    "EVENT_SJPX" -> {
                        mHistoryViewModel.sjpxInfo?.let {
                            sjpxModelId = it.modelId
                            sjpxIsRater = it.isRater
                        }
                    }

                    "EVENT_YAYL" -> {
                        // 获取预案Id
                        yaylId = mHistoryViewModel.mYAYLInfo?.id.toString()
                    }
                }
                // Called on each success update. For handled types, this is the only path that
                // fills the menu and attaches the fragment.
                initMenuList()
            }

            // 获取信息错误
            if (it.isError != null) {
                // Only the three prefetched types show an error toast. The menu is not built in
                // that case, so the more button does nothing.
                when (eventType) {
                    "EVENT_BJ" -> {
                        toast("获取报警详情信息失败", false)
                    }

                    "EVENT_SJPX" -> {
                        toast("获取实践能力详情信息失败", false)
                    }

                    "EVENT_YAYL" -> {
                        toast("获取预案演练详情信息失败", false)
                    }
                }
            }
        }

        // Only these three types need server data before their URLs can be formed.
        when (eventType) {
            "EVENT_BJ" -> {
                // 告警，获取其 deviceId
                mHistoryViewModel.getAlarmInfo(eventId)
            }

            "EVENT_SJPX" -> {
                // 实践培训
                mHistoryViewModel.getSJPXInfo(eventId)
            }

            // 预案演练，需要知道是否可进去评估
            "EVENT_YAYL" -> {
                mHistoryViewModel.getYAYLInfo(eventId)
            }

            else -> {
                // Types that need no prefetch build their menu immediately, without going through
                // the observer.
                initMenuList()
            }
        }
    }

    /**
     * Supplies the layout for BaseActivity. It must contain the title-bar views and the content
     * container used above.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_event_history_detial
    }
}
