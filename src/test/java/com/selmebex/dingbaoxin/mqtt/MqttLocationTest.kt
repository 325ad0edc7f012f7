/*
 * Tests location reporting over MQTT and the map page's location, using a BackendServer on a fixed
 * port and a local MqttBroker. A subscriber connected to the broker records every message on every
 * topic in received, so tests assert on what DBXMqttService published. startReporting calls
 * getMQTTInfo, waits for the start request Robolectric records, then builds and starts the service
 * from it and waits for its client to connect. fix pushes a position straight into
 * LocationHelper's listener. The map tests drive MainActivity's tabs and the page's JS bridge, and
 * use the shadow looper's idleFor to pass minute-long delays without real waiting.
 */
package com.selmebex.dingbaoxin.mqtt

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.MqttBroker
import com.galnotia.locationlib.bean.Position
import com.google.gson.JsonParser
import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.manager.EventLocationManager
import com.selmebex.dingbaoxin.manager.LocationHelper
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.selmebex.dingbaoxin.manager.SamePortBackend
import com.selmebex.dingbaoxin.manager.logIn
import com.selmebex.dingbaoxin.manager.until
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.hostProcessAndStations
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.MapFragment
import com.selmebex.dingbaoxin.web.custom.AlipayJSBridge
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.time.Duration
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Location publishing over MQTT (gaps/07 jobs 6-10): credentials after IM login, the foreground service, positions
 * published while an event is active, the server's check and logout stopping it; broker = stubs/backend/MqttBroker.
 * Location from the risk tab's map page: positions to the page, its one-shot location, the stop in the background.
 */
@RunWith(RobolectricTestRunner::class)
class MqttLocationTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var broker: MqttBroker
    private lateinit var subscriber: MqttClient
    /**
     * Written from the Paho callback thread and read by the test thread, hence a copy-on-write
     * list. Each entry is the topic paired with the payload text.
     */
    private val received = CopyOnWriteArrayList<Pair<String, String>>()

    @Before
    fun setUp() {
        // Reuses one port across tests because EventLocationManager keeps the base URL it first
        // built its client with.
        server = SamePortBackend.start()
        broker = MqttBroker.forSeed().start()
        // Only the port is fixed here; the host part stays as the %s format slot.
        DBXMqttService.MQTT_SERVER_URI = "tcp://%s:${broker.port}"
        subscriber = MqttClient("tcp://127.0.0.1:${broker.port}", "test-subscriber", MemoryPersistence())
        // connect throws if the broker refuses these credentials, which fails setUp before any
        // test runs.
        subscriber.connect(MqttConnectOptions().apply { userName = "dbx-app"; password = "mqtt-pass-1".toCharArray() })
        // The '#' wildcard at QoS 1 catches whatever topic the service publishes to.
        subscriber.subscribe("#", 1) { topic, message -> received.add(topic to String(message.payload)) }
    }

    @After
    fun tearDown() {
        EventLocationManager.removeRegisterListener() // the app's event location outlives a test
        // The subscriber disconnects before the broker stops, so the disconnect still reaches a
        // live broker.
        subscriber.disconnect()
        broker.stop()
        server.stop()
    }

    /** As after IM login (MainActivity.loginStatus(1)); then the system runs the service the app asked for. */
    private fun startReporting(): org.robolectric.android.controller.ServiceController<DBXMqttService> {
        EventLocationManager.getMQTTInfo()
        // Robolectric does not run startService; it records the intent. nextStartedService removes
        // and returns the oldest one, or null, so until polls until the request appears.
        val intent = until("service start") { shadowOf(app).nextStartedService }
        assertEquals(DBXMqttService::class.java.name, intent.component!!.className)
        // Builds the service from that exact intent and runs onCreate, then onStartCommand with
        // flags 0 and start id 1.
        val service = Robolectric.buildService(DBXMqttService::class.java, intent).create().startCommand(0, 1)
        // The connection completes asynchronously; until returns the client once isConnected is
        // true, or fails after 10 s.
        until("connected") { DBXMqttService.mqttClient?.takeIf { it.isConnected } }
        return service
    }

    /** A fix from the positioning library (its PositionListener2 callback), in a new wall-clock second. */
    private fun fix(x: Double, y: Double, floorId: Int) {
        // Sleeps until 10 ms past the next whole second. At 12.340 s it sleeps 1000 − 340 + 10 =
        // 670 ms, landing at 13.010 s, so consecutive fixes never share a second.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 10)
        LocationHelper.listener.onPositionChange(Position().apply { this.x = x; this.y = y; this.floorId = floorId }, 90f, 0)
    }

    @Test
    fun activeEvent_publishesPositionsToTheBroker_untilLogout() {
        logIn("zhangsan", "123456")
        val service = startReporting()

        fix(12.5, 8.0, 2)
        // The first recorded message is the published fix, since nothing else is published before
        // it.
        val (topic, payload) = until("published position") { received.firstOrNull() }
        // The topic's last two levels match the payload's mapId and this fix's floorId of 2.
        assertEquals("MAP-1/map-c1/2", topic)
        val json = JsonParser.parseString(payload).asJsonObject
        // Every field is read as a string so numbers and text compare in one list. A payload
        // carrying 8 instead of 8.0 would therefore fail.
        assertEquals(listOf("12.5", "8.0", "2", "u101", "张三", "map-c1"),
            listOf("x", "y", "floorId", "uuid", "text", "mapId").map { json[it].asString })

        // nextStoppedService is read once without polling, so the stop request must already be
        // recorded when doLogout returns.
        LoginAndLogoutManager.doLogout(false)
        assertEquals(DBXMqttService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(DBXMqttService.isReady())
        // destroy runs onDestroy; the client's disconnect is then awaited rather than assumed.
        service.destroy()
        until("disconnected") { DBXMqttService.mqttClient?.takeIf { !it.isConnected } }
        fix(20.0, 9.0, 2)
        // Gives a stray publish of the later fix 300 ms to arrive. The count must stay at the
        // single message from before logout.
        Thread.sleep(300)
        assertEquals(1, received.size)
    }

    @Test
    fun serverSaysNoEventLeft_stopsReporting() {
        logIn("wangwu", "abc123")
        val service = startReporting()
        fix(3.0, 4.0, 1)
        until("published position") { received.firstOrNull() }

        val alarms = GlobalContext.get().get<AlarmV2ListRepository>()
        // Accepts alarm 601 and then handles it with status 2 on the server. The cast fails the
        // test if handling is refused.
        runBlocking { alarms.requestAcceptAlarm(601); alarms.requestConductAlarm(601, 2, "已处理", "") as HttpResult.Success }
        EventLocationManager.removeAllEventId() // as MainActivity does when the alarm list comes back empty
        // Unlike the logout case, the stop request is awaited with until instead of being read
        // once.
        assertEquals(DBXMqttService::class.java.name, until("service stop") { shadowOf(app).nextStoppedService }.component!!.className)
        service.destroy()
        fix(5.0, 6.0, 1)
        Thread.sleep(300)
        // The fix after the stop is not published, so only the first message exists.
        assertEquals(1, received.size)
    }

    @Test
    fun brokerDownAtTheStart_theNextNetworkChangeConnects() {
        logIn("zhangsan", "123456")
        // Starts a broker and stops it at once, only to get a port nobody listens on, so the
        // service's first connection attempt fails.
        val down = MqttBroker.forSeed().start().apply { stop() }
        DBXMqttService.MQTT_SERVER_URI = "tcp://%s:${down.port}"
        EventLocationManager.getMQTTInfo()
        val service = Robolectric.buildService(DBXMqttService::class.java,
            until("service start") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
        // Waits until the service reports MQTT_STATUS_UNCONNECT rather than a connected client.
        until("unconnected") { DBXMqttService.mqttStatus.takeIf { it == DBXMqttService.MQTT_STATUS_UNCONNECT } }

        // A new broker on the same port, so the service's unchanged URI now reaches it.
        val up = MqttBroker.forSeed().start(down.port)
        // This connectivity broadcast is the only trigger sent; the test expects it alone to make
        // the service connect.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        until("connected") { DBXMqttService.mqttClient?.takeIf { it.isConnected } }
        service.destroy()
        // Stopped here because tearDown only stops the broker made in setUp.
        up.stop()
    }

    @Test
    fun mapPage_showsTheLivePosition_answersTheOneShotLocation_andGoesOnInTheBackgroundForAnOpenCase() {
        logIn("zhangsan", "123456")
        hostProcessAndStations()
        // Permissions, an enabled adapter and an enabled GPS provider are set before the activity
        // starts, so the pages find them when they are created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // 风险, then its map page (检查项), and once it has loaded, 装备保养: each refresh makes a new scanner
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<ViewGroup>(R.id.ll_home_tabs).getChildAt(1).performClick()
        // idleFor advances the clock 1 s, past the guard, so the next title click is not dropped
        // as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the titles' 1 s double-tap guard
        // titles lists title views depth-first in layout order, so index 4 is the fifth title: the
        // map page.
        titles(main.get().findViewById(R.id.magic_indicator))[4].performClick()
        idle()
        // Searches all fragments including nested ones for the MapFragment, then takes the first
        // WebView in its view tree. The `!!` fails if there is none.
        val map = web(fragments(main.get().supportFragmentManager).single { it is MapFragment }.requireView())!!
        val bridge = shadowOf(map).getJavascriptInterface(AlipayJSBridge.TAG) as AlipayJSBridge
        // Sends over the bridge the message the page sends when the map has finished loading.
        bridge.postMessage("postNotification", """{"name":"mapLoadComplete_Notification","data":{}}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        titles(main.get().findViewById(R.id.magic_indicator))[1].performClick()
        idle()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Three page refreshes each made a scanner; the shadow must show exactly one active
        // callback.
        assertEquals(1, scanner.scanCallbacks.size) // only the newest scanner scans
        fix(12.5, 8.0, 3)
        idle()
        val js = shadowOf(map).lastEvaluatedJavascript
        // lastEvaluatedJavascript is the newest script the WebView ran. Passing js as the message
        // shows the script on failure.
        assertTrue(js, js.startsWith("dbxRealTimeLoc({") && js.contains(""""floorId":3,"x":12.5,"y":8.0"""))
        // the page's one-shot location is answered with the next fix
        bridge.postMessage("postNotification", """{"name":"location_Notification"}""")
        idle()
        // x moves to 13.0 so the answer can be told apart from the earlier 12.5 push.
        fix(13.0, 8.0, 3)
        idle()
        val answer = shadowOf(map).lastEvaluatedJavascript
        assertTrue(answer, answer.startsWith("locationCallBack({") && answer.contains(""""x":13.0"""))

        // zhangsan's company has an open case: its location goes on in the background
        main.pause().stop()
        // 61 s passes the one-minute point at which the next test sees scanning stop. Here an open
        // case keeps event location on and the single scanner running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(EventLocationManager.hasStartEventLocation)
        assertEquals(1, scanner.scanCallbacks.size)
    }

    @Test
    fun withoutAnOpenEvent_locationStopsAMinuteAfterTheAppGoesToTheBackground() {
        logIn("zhangsan", "123456")
        hostProcessAndStations()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // as the map page does: init, then a listener
        LocationHelper.initLocation(screen.get())
        LocationHelper.startLocation(object : LocationHelper.LocationListener {
            override fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float) = Unit
        })
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        assertEquals(1, scanner.scanCallbacks.size)

        screen.pause().stop()
        // At 59 s in the background scanning continues, and 2 s more stops it, so the cutoff lies
        // between 59 and 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(1, scanner.scanCallbacks.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, scanner.scanCallbacks.size)
        // back in the foreground, the registered listener gets positions again
        screen.start().resume()
        idle()
        assertEquals(1, scanner.scanCallbacks.size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Recurses through each fragment's childFragmentManager, so nested fragments are listed right
     * after their parent.
     */
    private fun fragments(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    /**
     * Returns the view itself if it is a WebView, else the first WebView found depth-first among
     * its children, or null.
     */
    private fun web(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
    /**
     * Collects SimplePagerTitleView leaves in layout order and does not look inside a title view.
     */
    private fun titles(v: View): List<View> = if (v is SimplePagerTitleView) listOf(v) else (v as? ViewGroup)
        ?.let { g -> (0 until g.childCount).flatMap { titles(g.getChildAt(it)) } } ?: emptyList()
}
