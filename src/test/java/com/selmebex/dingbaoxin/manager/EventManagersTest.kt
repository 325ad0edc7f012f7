/*
 * Runs the event-to-IM managers the way an activity would, against a BackendServer started for
 * each test. Each test takes a manager from Koin, gives it a coroutine scope and calls its entry
 * points. Results are read from uiState and from the manager's fields and companion values. states
 * subscribes to a OneOffLiveData and records every emitted model. next then takes the first
 * recorded model whose picked field is non-null, so successive next calls consume emissions in the
 * order they are asked for. ImHelper's title, company and group fields are shared statics. Other
 * tests cover IMManager joining groups, LocationHelper's background scan stop, and login and
 * logout effects.
 */
package com.selmebex.dingbaoxin.manager

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import backend.BackendServer
import com.dbx.IMConversationManager
import com.dbx.helper.ImHelper
import com.dbx.helper.ImHelper.TitleData
import com.selmebex.core.lifecycle.KtxAppLifeObserver
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.UserPreference
import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.repository.IMRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import java.time.Duration
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The event-to-IM managers (gaps/04 jobs 6-18, 21) as MainActivity drives them: Koin singles, initCoroutineScope,
 * then the entry points, against the backend stand-in; the answers are read from uiState and the managers' state.
 * Also IMManager (job 20) and LocationHelper's background stop (gaps/07 job 11).
 */
@RunWith(RobolectricTestRunner::class)
class EventManagersTest {
    private lateinit var server: BackendServer
    /**
     * This scope is handed to most managers and cancelled in tearDown, so their coroutines end
     * with the test.
     */
    private val scope = MainScope()
    /**
     * The reified type lets Koin resolve the single from the expected type alone, as in
     * koin<AlarmToImManager>().
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        server = SamePortBackend.start()
        logIn("zhangsan", "123456")
        EventLocationManager.removeRegisterListener() // the reported event ids of earlier tests (one process here)
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the server stops, so no manager coroutine keeps calling a
        // stopped server.
        scope.cancel()
        server.stop()
    }

    /** Every model a manager emits, in order. */
    private fun <T> states(live: OneOffLiveData<T>) = mutableListOf<T>().also { list -> live.observeOneOffForever { list.add(it) } }

    /**
     * until repeats the scan until it gets a value. The scan goes oldest first, returns pick's
     * first non-null value and removes that model. A second next for the same field then needs a
     * new emission, and models whose field is null stay in the list for other picks.
     */
    private fun <T> next(list: MutableList<T>, what: String, pick: (T) -> Any?): Any? =
        until(what) { list.firstNotNullOfOrNull { m -> pick(m)?.also { list.remove(m) } } }

    @Test
    fun alarmGroup_loadsTheAlarm_andEachStepIsStoredByTheServer() {
        val m = koin<AlarmToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.alarmId = "A1001"
        // ifEmpty turns an empty alarmId into null, so until keeps waiting until the alarm has
        // loaded.
        until("alarm info") { m.mAlarmToImInfo.alarmId.ifEmpty { null } }
        assertEquals(TitleData("EVENT_BJ", "A1001", 1, 1, "", 0L), ImHelper.titleData)
        // Loading the alarm must add A1001 to the need_location_event_ids preference list.
        assertTrue((UserPreference.getValue("need_location_event_ids", arrayListOf<String>()) as List<*>).contains("A1001"))

        m.acceptAlarmArrived()
        // Reporting arrival before accepting emits showError instead of a success.
        assertEquals("请先接警", next(s, "error") { it.showError })
        m.acceptAlarm()
        // The success fields carry numbers that the test expects to rise as 2, 3, 4, 5 through
        // accept, arrive, conduct and confirm.
        assertEquals(2, next(s, "accepted") { it.successAccepted })
        m.acceptAlarmArrived()
        assertEquals(3, next(s, "arrived") { it.successArrived })
        m.conductAlarm(1)
        assertEquals(4, next(s, "conducted") { it.successConduct })
        m.confirmAlarm(5)
        assertEquals(5, next(s, "confirmed") { it.successConfirm })
        // Setting alarmId again reloads the alarm, and the user's status must read 5 after the
        // reload.
        m.alarmId = "A1001"
        until("reloaded") { m.currentUserAlarmStatus.takeIf { it == 5 } }
        assertEquals(5, m.alarmStatus)
    }

    @Test
    fun alarmToWorkOrder_closesTheAlarmIntoANewWorkOrder() {
        val m = koin<AlarmToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.alarmId = "A1001"
        until("alarm info") { m.mAlarmToImInfo.alarmId.ifEmpty { null } }
        m.alarmToWorkOrder("更换烟感", 2, "探头损坏")
        // An empty string in successAlarmToWorkOrder is the success this test expects.
        assertEquals("", next(s, "to work order") { it.successAlarmToWorkOrder })
        m.alarmId = "A1001"
        until("alarm status 4") { m.alarmStatus.takeIf { it == 4 } }

        val w = koin<WorkOrderToImManager>().apply { initCoroutineScope(scope) }
        // W9001 is the id the test expects for the work order created from the alarm.
        w.setWorkOrderIdAndGetWOInfo("W9001")
        until("work order") { ImHelper.titleData?.takeIf { it.type == "EVENT_GD" } }
        assertEquals(TitleData("EVENT_GD", "W9001", 1, 2, "", 0L), ImHelper.titleData)
    }

    @Test
    fun alarmToDrill_listsTheDrillsNotOpen_andOpensThePickedOne() {
        val m = koin<AlarmToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.alarmId = "A1001"
        until("alarm info") { m.mAlarmToImInfo.alarmId.ifEmpty { null } }
        m.getYAYLListInfo()
        assertEquals(true, next(s, "drill list") { it.successGetYAYLInfo })
        // Only D4001 is listed, because the test expects drills already open to be left out.
        assertEquals(listOf("D4001"), m.mYAYLListSelected.map { it.id })
        m.startYAYL("D4001")
        assertEquals("", next(s, "to drill") { it.successAlarmToYAYL })
        // Starting the same drill twice is refused, and afterwards the list has nothing left, so
        // successGetYAYLInfo becomes false.
        m.startYAYL("D4001")
        assertEquals("演练已开启", next(s, "error") { it.showError })
        m.getYAYLListInfo()
        assertEquals(false, next(s, "empty list") { it.successGetYAYLInfo })
    }

    @Test
    fun workOrderGroup_acceptHandleConfirm() {
        val m = koin<WorkOrderToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.setWorkOrderIdAndGetWOInfo("W3001")
        until("work order") { ImHelper.titleData?.takeIf { it.type == "EVENT_GD" } }
        assertEquals(TitleData("EVENT_GD", "W3001", 1, 1, "", 0L), ImHelper.titleData)
        m.conductWorkOrder(1)
        // Conducting before accepting is refused with showError.
        assertEquals("请先接单", next(s, "error") { it.showError })
        m.acceptWorkOrder()
        assertEquals(2, next(s, "accepted") { it.successAccepted })
        m.conductWorkOrder(1)
        assertEquals(3, next(s, "conducted") { it.successConduct })
        m.confirmWorkOrder(4)
        assertEquals(4, next(s, "confirmed") { it.successConfirm })
        m.setWorkOrderIdAndGetWOInfo("W3001")
        until("reloaded") { m.eventStatus.takeIf { it == 4 } }
        // After the reload the order's eventStatus reaches 4, while the current user's own status
        // stays at 3.
        assertEquals(3, m.currentUserEventStatus)
        assertTrue(m.currentUserIsSupervisor())
    }

    @Test
    fun inspectionGroup_loadsItsDevices_andTurnsIntoAWorkOrder() {
        val m = koin<EventToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.setXJIdAndGetXJInfo("X5001")
        until("devices") { m.mXJDeviceSelectedInfoList.takeIf { it.isNotEmpty() } }
        assertEquals(TitleData("EVENT_XJ", "X5001", 1, 1, "", 0L), ImHelper.titleData)
        // The inspection's devices must load in this order before the conversion uses dev-e1.
        assertEquals(listOf("dev-e1", "dev-h1"), m.mXJDeviceSelectedInfoList.map { it.id })
        m.xJToWorkOrder("dev-e1", "灭火器压力不足", "巡检转工单", 1, "压力不足")
        assertEquals("", next(s, "to work order") { it.successEventToWorkOrder })
    }

    @Test
    fun hiddenDangerGroup_loadsItsItems_andTurnsIntoAWorkOrder() {
        val m = koin<EventToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.setYHPCIdAndGetYHPCInfo("TT1")
        until("items") { m.mYHPCItemSelectedInfo.takeIf { it.isNotEmpty() } }
        // The group is opened as TT1, but the conversion below is given T6001.
        assertEquals(TitleData("EVENT_YHPC", "TT1", 0, 2, "", 0L), ImHelper.titleData)
        assertEquals(listOf("安全出口堵塞", "应急灯损坏"), m.mYHPCItemSelectedInfo.map { it.desc })
        m.yhpcToWorkOrder("T6001", "安全出口堵塞", "隐患转工单", 2, "堵塞")
        assertEquals("", next(s, "to work order") { it.successEventToWorkOrder })
        m.setYHPCIdAndGetYHPCInfo("TT1")
        // After the conversion, a reload of TT1 must show status 1 in the title data.
        until("status 1") { ImHelper.titleData?.takeIf { it.status == 1 } }
    }

    @Test
    fun trainingGroup_readsModelAndRaterRole() {
        val m = koin<EventToImManager>().apply { initCoroutineScope(scope) }
        m.setSJPXIdAndGetInfo("S8001")
        // until returns sjpxInfo once it is non-null, so the training info is read only after it
        // has loaded.
        val info = until("training") { m.sjpxInfo }
        assertEquals("model-fire-1", info.modelId)
        assertFalse(info.isRater)
    }

    @Test
    fun plainGroup_createsAWorkOrder() {
        val m = koin<EventToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        m.createWorkOrder("新建工单", 1, "其他")
        assertEquals("", next(s, "created") { it.successEventToWorkOrder })
        val w = koin<WorkOrderToImManager>().apply { initCoroutineScope(scope) }
        w.setWorkOrderIdAndGetWOInfo("W9001")
        until("new work order") { ImHelper.titleData?.takeIf { it.eventId == "W9001" } }
    }

    @Test
    fun handover_convertsChatMessages_andIsSentToTheCompanysHandoverGroup() {
        val m = koin<EventToImManager>().apply { initCoroutineScope(scope) }
        val s = states(m.uiState)
        // With company 1 set, grp-handover-1 is the group that is accepted and grp-handover-2 is
        // refused.
        ImHelper.mCompanyId = "1"
        m.setHandoverData("77", listOf(MessageUpload(textContent = MessageUpload.TextContent("设备正常")),
            MessageUpload(textContent = MessageUpload.TextContent("钥匙在值班室"))))
        until("converted") { m.mHandoverId.ifEmpty { null } }
        // The converted messages are numbered from 1 in the order they were given.
        assertEquals(listOf(1, 2), m.handoverMsgList.map { it.id })
        m.createHandover("grp-handover-2", "早班交接", m.handoverMsgList)
        assertEquals("交接班群组不正确", next(s, "error") { it.showError })
        m.createHandover("grp-handover-1", "早班交接", m.handoverMsgList)
        assertEquals("", next(s, "created") { it.successCreateHandover })
    }

    @Test
    fun drillGroup_loadsTheDrillAndTheUsersTasks() {
        // Unlike the other managers, this one is not handed the test's scope, so tearDown's cancel
        // does not reach it.
        val m = koin<YAYLToImManager>().apply { initCoroutineScope() }
        val s = states(m.uiState)
        m.setYAYLIdAndGetYAYLInfo("D4002")
        next(s, "task list") { it.successTaskInfo }
        assertEquals("D4002", YAYLToImManager.mYAYLId)
        assertEquals(1, YAYLToImManager.mStatus)
        // The start time is compared in milliseconds.
        assertEquals(1_700_006_000_000L, ImHelper.titleData!!.startTimeMs)
        assertTrue(m.userRoleIsManager())
        assertEquals(listOf(40021), m.mYAYLTaskItemInfo.map { it.id })
        // D4002 has task 40021, and checkIsNoMissionYAYL is expected to be false.
        assertFalse(m.checkIsNoMissionYAYL())
    }

    @Test
    fun drillActions_acceptArriveConfirmWorkOrderClose() {
        val m = koin<YAYLToImManager>().apply { initCoroutineScope() }
        val s = states(m.uiState)
        m.setYAYLIdAndGetYAYLInfo("D4002")
        next(s, "task list") { it.successTaskInfo }
        m.acceptYAYLArrived()
        assertEquals("请先接警", next(s, "error") { it.showError })
        m.acceptYAYL()
        assertEquals(1, next(s, "accepted") { it.successAccepted })
        m.acceptYAYLArrived()
        assertEquals(2, next(s, "arrived") { it.successArrived })
        m.confirmYAYLTask(40021)
        next(s, "confirmed") { it.successConfirmTask }
        m.getYAYLUserTaskList()
        next(s, "task list") { it.successTaskInfo }
        // A fresh task list must show the confirmed task 40021 with status 3.
        assertEquals(3, m.mYAYLTaskItemInfo.single().status)
        m.yaylToWorkOrder("40021", "引导疏散", "演练转工单", 1, "未完成")
        assertEquals("", next(s, "to work order") { it.successEventToWorkOrder })
        m.closeYAYL()
        next(s, "closed") { it.successClose }
        m.getYAYLInfo()
        // After the close, a reload must clear the companion's drill id and set its status to -1.
        until("drill over") { true.takeIf { YAYLToImManager.mYAYLId.isEmpty() && YAYLToImManager.mStatus == -1 } }
    }

    @Test
    fun functionBar_andCompanyFunctions() {
        val m = koin<FunctionManager>()
        m.getFunctionBarData("FUNC_ALARM_1")
        until("bar") { ImHelper.functionBtnList.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("待处理", "已处理"), ImHelper.functionBtnList.map { it.text }.toSet())
        m.getUserFunctionIds()
        val companies = until("functions") { IMConversationManager.companyFunctionData.takeIf { it.isNotEmpty() } }
        // Company 2 is returned with an empty name.
        assertEquals(listOf("1" to "一号厂区", "2" to ""), companies.map { it.companyId to it.companyName })
        assertEquals(listOf("告警中心", "巡检"), companies.first { it.companyId == "1" }.functions.map { it.name })
    }

    @Test
    fun joinRefusedGroup_theServerAddsTheUserFirst() {
        IMCloud.reset()
        ImHelper.login("1")
        // groupId is cleared so the test can tell whether a join set it.
        ImHelper.groupId = ""
        // the IM server's groups, already holding the user (as after the backend adds a member)
        IMCloud.createGroup("EVENT_BJ_X9", "报警", "1", listOf("1"))
        IMCloud.createGroup("EVENT_BJ_A1001", "报警", "1", listOf("1"))
        // The manager is built by hand around an IMRepository on the Java base url, rather than
        // taken from Koin.
        val m = IMManager(IMRepository(DBXRetrofitClient.getService(UserServiceClient::class.java, AppBaseServiceClient.DBX_JAVA_BASE_URL)))
        m.joinIMGroup("EVENT_BJ_X9", "u102")
        // Joining EVENT_BJ_X9 ends in a toast, and groupId stays empty.
        until("refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "群组不存在" } }
        assertEquals("", ImHelper.groupId)
        m.joinIMGroup("EVENT_BJ_A1001", "u102")
        until("chat open") { ImHelper.groupId.ifEmpty { null } }
        // The event id is the part of the group id after EVENT_BJ_.
        assertEquals("A1001", ImHelper.eventId)
    }

    @Test
    fun background_stopsScanningAfter60s_unlessAnEventIsReported() {
        logIn("lisi", "654321", 3) // a company with no open event
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        LocationHelper.initLocation(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The foreground flag is set before scanning starts.
        KtxAppLifeObserver.appForeGround = true
        // The listener ignores positions and only keeps location running.
        val map = object : LocationHelper.LocationListener {
            override fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float) {}
        }
        LocationHelper.startLocation(map)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Goes to the background and then advances the clock by 61 seconds, one second past the
        // limit named in the test.
        fun backgroundFor61s() {
            LocationHelper.onBackground()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        }

        EventLocationManager.addEventId("701")
        backgroundFor61s()
        // With event 701 reported, scanning survives the background and one scan callback remains.
        assertEquals(1, scanner.scanCallbacks.size)
        LocationHelper.onForeground()
        EventLocationManager.removeAllEventId() // the server says no event is left
        until("event reporting off") { true.takeIf { !EventLocationManager.hasStartEventLocation } }
        backgroundFor61s()
        // With no event left, background time stops the scan and no callback remains.
        assertEquals(0, scanner.scanCallbacks.size)
        LocationHelper.removeLocation(map)
    }

    @Test
    fun loginAndLogout_sideEffects() {
        IMCloud.reset()
        LoginAndLogoutManager.doAfterLogin()
        // until returns once IMCloud has a login user, which must be "1".
        until("IM login") { IMCloud.loginUser }
        assertEquals("1", IMCloud.loginUser)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginAndLogoutManager.switchCompany(activity)
        // switchCompany starts an activity whose action extra is toSwitch.
        assertEquals("toSwitch", shadowOf(activity).nextStartedActivity.getStringExtra("action"))
        LoginAndLogoutManager.doLogout()
        assertFalse(YmyUserManager.isLogin())
        assertEquals("", YmyUserManager.getToken())
        // Logging out clears the login flag and the token, and logs the user out of IMCloud.
        assertEquals(null, IMCloud.loginUser)
    }
}
