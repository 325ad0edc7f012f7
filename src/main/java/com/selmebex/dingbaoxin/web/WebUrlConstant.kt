/*
 * Builds fixed H5 page addresses from five hosts kept in Preference, and appends query parameters
 * to any URL, including the current user's token and ids. The trimmed hosts and every derived page
 * URL are vals computed once, when the object is first initialized. A setter therefore changes the
 * stored preference and the matching getter at once, but changes the page URLs only in a later
 * process.
 */
package com.selmebex.dingbaoxin.web

import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.Preference
import java.net.URLEncoder

/**
 * H5 页面地址。主机保存在 Preference 中（设置页修改），进程重启后生效。
 */
object WebUrlConstant {

    private var hybridWebUrlPref: String by Preference("HYBRID_WEB_URL", "https://h5test.app.example")
    private var basePhpWebUrlPref: String by Preference("BASE_PHP_WEB_URL", "https://imchat.app.example")
    private var quickWebBaseUrlPref: String by Preference("QUICK_WEB_BASE_URL", "https://quickpage.app.example/pages/test")
    private var routeMapWebUrlPref: String by Preference("ROUTE_MAP_WEB_URL", "http://203.0.113.10:8080")
    private var datavWebUrlPref: String by Preference("DATAV_WEB_URL", "https://datav.aliyuncs.com")

    // 启动时读取一次
    private val hybrid = hybridWebUrlPref.trimEnd('/')
    /**
     * Trailing slashes are removed before joining with paths that begin with a slash, so a stored
     * host ending in a slash still gives host/alarm/detail with a single slash.
     */
    private val php = basePhpWebUrlPref.trimEnd('/')
    private val quick = quickWebBaseUrlPref.trimEnd('/')
    private val routeMap = routeMapWebUrlPref.trimEnd('/')
    private val datav = datavWebUrlPref.trimEnd('/')

    /**
     * Returns the stored value as it was saved. It is untrimmed and may be newer than the host the
     * page URLs were built from.
     */
    fun getHybridWebUrl(): String = hybridWebUrlPref
    fun setHybridWebUrl(url: String) { hybridWebUrlPref = url }
    fun setBasePhpWebUrl(url: String) { basePhpWebUrlPref = url }
    fun getQuickWebBaseUrl(): String = quickWebBaseUrlPref
    fun setQuickWebBaseUrl(url: String) { quickWebBaseUrlPref = url }

    // 告警
    val alarmDetailWebUrl = "$hybrid/alarm/detail"
    val alarmDeviceHistoryWebUrl = "$hybrid/alarm/deviceHistory"
    val alarmMoveLineWebUrl = "$hybrid/alarm/moveLine"
    val alarmTimeLineWebUrl = "$hybrid/alarm/timeLine"
    val userAlarmHistoryUrl = "$hybrid/history/alarm"

    // 工单、巡检、隐患
    val workOrderDetailWebUrl = "$hybrid/workOrder/detail"
    val inspectionDetailWebUrl = "$hybrid/inspection/detail"
    val inspectionHandleWebUrl = "$hybrid/inspection/handle"
    val hiddenDangerHandleWebUrl = "$hybrid/hiddenDanger/handle"
    val zkjjHandleWebUrl = "$hybrid/zkjj/handle"

    // 预案演练、即时培训
    val yaylDetailWebUrl = "$hybrid/yayl/detail"
    val yaylHandleWebUrl = "$hybrid/yayl/handle"
    val yaylMoveLineWebUrl = "$hybrid/yayl/moveLine"
    val yaylIMChatHistory = "$php/chat/history"
    val sjpxHandleWebUrl = "$hybrid/sjpx/handle"
    val sjpxResultWebUrl = "$hybrid/sjpx/result"

    // 风险
    val mapUrl = "$hybrid/risk/map"
    val sheetUrl = "$hybrid/risk/sheet"
    val datavShareUrl = "$datav/share"

    // 日常
    val dailyTimelineUrl = "$hybrid/timeline"
    val dailyRouteMapUrl = "$routeMap/page/routemap.html"

    // 工作台、发布
    val tabWorkBenchUrl = "$hybrid/workbench"
    val tabLearnTikTokUrl = "$quick/learn"
    val dailyRecordActivity = "$hybrid/record/activity"
    val dailyRecordMeeting = "$hybrid/record/meeting"
    val dailyRecordTrain = "$hybrid/record/train"
    val publishNoticeLaw = "$hybrid/notice/law"
    val publishNoticeSystem = "$hybrid/notice/companySystem"
    val publishNoticeRewardAndPunishmentSystem = "$hybrid/notice/rewardAndPunishment"
    val publishNoticeImport = "$hybrid/notice/important"
    val createTaskTrain = "$hybrid/task/train"
    val createTaskPracticeTrain = "$hybrid/task/practiceTrain"
    val createTaskHiddenPerils = "$hybrid/task/hiddenPerils"
    val createTaskHiddenPerilsReport = "$hybrid/task/hiddenPerilsReport"
    val createTaskInspection = "$hybrid/task/inspection"
    val createTaskInspectionSmoke = "$hybrid/task/inspectionSmoke"

    // 我的
    val userActingHistoryWebUrl = "$hybrid/history/acting"
    val userHandoverHistoryWebUrl = "$hybrid/history/handover"
    val userHiddenDangerHistoryWebUrl = "$hybrid/history/hiddenDanger"
    val userInspectionHistoryWebUrl = "$hybrid/history/inspection"
    val userLogHistoryWebUrl = "$hybrid/history/log"
    val userPlanDrillHistoryWebUrl = "$hybrid/history/planDrill"
    val userTeachHistoryWebUrl = "$hybrid/history/teach"
    val userWorkOrderHistoryWebUrl = "$hybrid/history/workOrder"
    val helperCenterUrl = "$hybrid/helpCenter"
    val settingFeedBack = "$hybrid/setting/feedback"

    // 关于
    @get:JvmName("userAgreementUrl")
    val userAgreementUrl = "$hybrid/about/userAgreement"
    @get:JvmName("privacyPolicyUrl")
    val privacyPolicyUrl = "$hybrid/about/privacyPolicy"
    @get:JvmName("disclaimerUrl")
    val disclaimerUrl = "$hybrid/about/disclaimer"
    @get:JvmName("licensesUrl")
    val licensesUrl = "$hybrid/about/licenses"

    fun getUserAgreementUrl() = userAgreementUrl
    fun getPrivacyPolicyUrl() = privacyPolicyUrl
    fun getDisclaimerUrl() = disclaimerUrl
    fun getLicensesUrl() = licensesUrl

    /**
     * 在 url 后拼接参数；withUserInfo 时再拼上当前用户的 token、userId、companyId（url 里已有的参数不重复拼接）。
     */
    fun addUrlParams(url: String, params: Map<String, Any?> = emptyMap(), withUserInfo: Boolean = true): String {
        // Caller params are inserted first and win over the user fields, because those fields are
        // added with putIfAbsent. LinkedHashMap keeps this insertion order in the output.
        val all = LinkedHashMap<String, Any?>(params)
        if (withUserInfo) {
            val user = YmyUserManager.user
            // Uses YmyUserManager.getToken() when it is non-empty, and otherwise falls back to the
            // token on the user object.
            all.putIfAbsent("token", YmyUserManager.getToken().ifEmpty { user.token })
            all.putIfAbsent("userId", user.userId)
            all.putIfAbsent("companyId", user.companyId)
        }
        // Keys already in the URL's query are skipped. For a URL without a question mark the query
        // is empty, and the set then holds only an empty key. Keys are compared and written raw,
        // while values are URL-encoded as UTF-8 and a null value is written as k=.
        val query = url.substringAfter('?', "")
        val present = query.split('&').map { it.substringBefore('=') }.toSet()
        val added = all.filterKeys { it !in present }.entries.joinToString("&") { (k, v) ->
            "$k=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8")
        }
        if (added.isEmpty()) return url
        // Example: a/b?x=1 with params x=2 and y="a b", and withUserInfo false, keeps x=1 and
        // gives a/b?x=1&y=a+b. A URL ending in ? or & gets no extra separator, and one without ?
        // gets ?.
        return url + (if (!url.contains('?')) "?" else if (url.endsWith('?') || url.endsWith('&')) "" else "&") + added
    }
}
