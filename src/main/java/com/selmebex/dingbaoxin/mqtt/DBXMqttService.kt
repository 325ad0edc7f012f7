/*
 * Keeps an Android foreground service alive that holds one Paho MQTT connection over the URI in
 * MQTT_SERVER_URI, publishes per-floor messages and logs whatever arrives. Callers first store
 * credentials with setMqttSettingInfo, then call startService. onCreate posts the notification,
 * takes a wake lock and builds the connect options, and stops the service if the credentials are
 * incomplete. onStartCommand then builds the client on an IO coroutine and connects. All state
 * lives in companion fields read by both the service and outside callers: the credentials,
 * mqttClient, serviceStatus and mqttStatus.
 */
package com.selmebex.dingbaoxin.mqtt

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.orhanobut.logger.Logger
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.NetWorkUtils
import com.selmebex.core.utils.Preference
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.ui.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class DBXMqttService : Service() {

    /**
     * Shared process-wide state; there is no binding (onBind returns null), so callers reach the
     * service only through these fields and functions.
     */
    companion object {
        // mqtt服务状态
        val SERVICE_STATUS_UNREADY = 0   // 账户信息不齐全,不允许启动服务
        val SERVICE_STATUS_READY = 1     // 账户信息齐全,允许启动服务
        val SERVICE_STATUS_STARTING = 2  // 服务正在启动
        val SERVICE_STATUS_STARTED = 3   //  服务已经启动

        // mqtt连接状态
        val MQTT_STATUS_UNCONNECT = 11       // 未连接
        val MQTT_STATUS_CONNECTEDING = 12       // 正在连接
        val MQTT_STATUS_CONNECTEDED = 13       // 已连接

        // MQTT服务器地址，保存在Preference中；%s 为 /api/mqtt/p/app 给出的 host
        var MQTT_SERVER_URI: String by Preference("MQTT_SERVER_URI", "ssl://%s:8883")

        // MQTT连接信息
        var clientId = ""
        var host = ""
        var password = ""
        var username = ""

        // MQTT相关
        var mqttClient: MqttClient? = null
        /**
         * Null until setConnectParams runs; while it is null, doClientConnection skips the connect
         * call.
         */
        var mqttConnectOptions: MqttConnectOptions? = null
        /**
         * Assigned only in setConnectParams; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mDisconnectedBufferOptions: DisconnectedBufferOptions
        /**
         * Prefix of every publish topic, as in "MAP-<companyId>/<mapId>/<floorId>".
         */
        const val mapType = "MAP"

        // mqtt 连接服务状态
        var serviceStatus = SERVICE_STATUS_UNREADY
        /**
         * onCreate sets CONNECTEDING, connectComplete sets CONNECTEDED, and a lost or failed
         * connection sets UNCONNECT; netReceiver reconnects only in the UNCONNECT state.
         */
        var mqttStatus = MQTT_STATUS_UNCONNECT


        /**
         * 设置mqtt连接信息
         */
        fun setMqttSettingInfo(
                clientId: String, host: String, username: String, password: String
        ) {
            this.clientId = clientId
            this.host = host
            this.username = username
            this.password = password
            // Marks READY without checking the values; empty strings are caught later by isReady
            // in setConnectParams.
            serviceStatus = SERVICE_STATUS_READY
        }

        /**
         * 清除登陆信息
         */
        fun clearUserInfo() {
            clientId = ""
            host = ""
            password = ""
            username = ""
            // Only resets fields; a running service and an existing mqttClient are left as they
            // are.
            serviceStatus = SERVICE_STATUS_UNREADY
        }

        /**
         * 发布消息
         */
        fun publishMessage(floorId: Int, msg: String): Boolean {
            // For example companyId 5, mapId 7 and floorId 2 give the topic "MAP-5/7/2".
            val floorTipic = "${mapType}-${YmyUserManager.user.companyId}/${YmyUserManager.mapId}/${floorId}"
            val message = MqttMessage()
            // QoS 1 asks the broker to acknowledge the message, so it is delivered at least once.
            message.qos = 1
            message.payload = msg.toByteArray()
            try {
                // With no client yet, nothing is sent and the method returns false.
                val client = mqttClient ?: return false
                // MqttClient is the blocking Paho client, so this call waits for the publish to
                // finish on the caller's thread.
                client.publish(floorTipic, message)
                Logger.v("DBXMqttService publishMessage floorTipic:$floorTipic message:$msg")
            } catch (e: MqttException) {
                Logger.e("DBXMqttService topic:$floorTipic  publish exception", e)
                return false
            }
            // True means only that publish returned without throwing.
            return true
        }

        //  启动服务
        fun startService() {
            // Stops a second start request in the gap before onCreate switches the status to
            // STARTED.
            if (serviceStatus == SERVICE_STATUS_STARTING) {
                return
            }

            // An already running service is left alone, and serviceStatus is not touched.
            if (isServiceRunning(DBXMqttService::class.java)) {
                return
            }
            val intent = Intent(appContext, DBXMqttService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a foreground-started service must call startForeground soon
                // after it starts; onCreate does this.
                appContext.startForegroundService(intent)
            } else {
                appContext.startService(intent)
            }
            // Set after the request; onCreate later changes it to STARTED.
            serviceStatus = SERVICE_STATUS_STARTING
        }

        fun isServiceRunning(cls: Class<*>): Boolean {
            val clsName = cls.name
            return isServiceRunning(clsName)
        }

        fun isServiceRunning(className: String): Boolean {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On recent Android versions this list holds only the caller's own services, which is
            // enough here because the check is for this app's class.
            val services = activityManager.getRunningServices(Integer.MAX_VALUE)
            if (services == null || services.size == 0) {
                return false
            }
            for (runningServiceInfo in services) {
                // Compares fully qualified class names.
                if (className == runningServiceInfo.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * 停止服务
         */
        fun stopService() {
            val intent = Intent(appContext, DBXMqttService::class.java)
            // Leads to onDestroy, which disconnects and sets serviceStatus back to READY.
            appContext.stopService(intent)
        }

        /**
         * 检查连接参数是否设置完成
         */
        fun isReady() =
                StringUtils.isNotEmpty(clientId) && StringUtils.isNotEmpty(host)
                        && StringUtils.isNotEmpty(password)
                        && StringUtils.isNotEmpty(username)
    }

    /**
     * Keeps registerReceiver from running twice and limits unregisterReceiver to a registered
     * receiver, since unregistering an unknown receiver throws IllegalArgumentException.
     */
    private var hasRegisterNetReceiver = false
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // The "dbx" channel must exist before the notification is posted on Android O and later.
        createNotificationChanel("dbx")
        val builder = NotificationCompat.Builder(appContext, "dbx")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("dbx")
        }
        //点击跳转
        builder.setContentIntent(PendingIntent.getActivity(this, 0
                , Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        )
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_launcher2)
        // 启动通知
        builder.setContentTitle("鼎保信定位服务") //设置通知栏标题
        builder.setContentText("服务正在运行") //设置通知栏内容
        builder.setWhen(System.currentTimeMillis()) //设置通知栏弹出的时间
        val notification = builder.build()
        // Puts the service in the foreground with a non-zero id, which the startForegroundService
        // call requires.
        startForeground(1001, notification)
        // Set here rather than in startService so the status reflects a service that is actually
        // created.
        serviceStatus = SERVICE_STATUS_STARTED
        mqttStatus = MQTT_STATUS_CONNECTEDING
        super.onCreate()
        acquireWakeLock()
        Logger.i("DBXMqttService:onCreate")
        // 设置连接参数
        setConnectParams()
    }

    /**
     * 设置连接参数
     */
    private fun setConnectParams() {
        // With incomplete credentials the service stops itself and no options are built.
        if (!isReady()) {
            stopService()
            return
        }
        val options = MqttConnectOptions()
        // The timeout is in seconds, so a connect call gives up after about 3 seconds.
        options.connectionTimeout = 3//MQTT服务端连接超时时间
        options.keepAliveInterval = 90//与服务端保持连接的时间
        // Paho does not reconnect on its own; retries come only from doClientConnection and
        // netReceiver.
        options.isAutomaticReconnect = false//是否自动重连
        // With a clean session the broker keeps no subscriptions or queued messages between
        // connections.
        options.isCleanSession = true//清除会话
        options.userName = username//用户名

        // 需要将String转成char数组：
        val tempPassword = password.toCharArray()
        // Paho takes the password as a CharArray.
        options.password = tempPassword

        Logger.i("MQTT userName:${options.userName}   password:******")

        mqttConnectOptions = options

        //新建一个MqttDisconnectedBufferOptions 类对象mDisconnectedBufferOptions
        val disconnectedBufferOptions = DisconnectedBufferOptions()
        //设置断开连接缓存开启
        disconnectedBufferOptions.isBufferEnabled = true
        //设置是否将缓存持久化在磁盘中
        disconnectedBufferOptions.isPersistBuffer = true
        //设置在缓存满了后 是否允许新数据覆盖旧数据
        disconnectedBufferOptions.isDeleteOldestMessages = true
        // When the buffer is full, the oldest messages are dropped so that new ones can be kept.
        mDisconnectedBufferOptions = disconnectedBufferOptions

    }

    /**
     * 创建通知渠道
     */
    private fun createNotificationChanel(chanelID: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = chanelID
            val name = "鼎保信"
            val description = "鼎保信服务"
            // Recreating a channel with an existing id only updates its name and description, so
            // calling this on each onCreate is harmless.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(id, name, importance)
            channel.description = description
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on IO because MqttClient construction and connect are blocking calls.
        GlobalScope.launch(Dispatchers.IO) {
            /**
             * 连接mqtt服务器
             */
            try {
                // 配置 mqtt服务端接口信息
                // ssl 协议
                val serverUri = MQTT_SERVER_URI.format(host)
                // The password is left out of this log line.
                Logger.d("MQTT start doClientConnection serverUri:$serverUri  clientId:$clientId")
                // 建立与MQTT服务器的连接
                val myClient = MqttClient(serverUri, clientId, MemoryPersistence())

                // 回调
                myClient.setCallback(object : MqttCallbackExtended {
                    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                        //连接成功
                        Logger.d("MQTT 连接成功 connectComplete")
                        ToastUtils.showTestToast(appContext, "MQTT连接成功")
                        // Registering on success lets later connectivity broadcasts trigger
                        // reconnects; the call does nothing if the receiver is already registered.
                        registerNetReceiver()
                        mqttStatus = MQTT_STATUS_CONNECTEDED
                    }

                    override fun connectionLost(cause: Throwable?) {
                        //  关闭连接，释放资源
                        Logger.d("MQTT 断开连接 close connectionLost", cause)
                        ToastUtils.showTestToast(appContext, "MQTT断开连接")
                        mqttStatus = MQTT_STATUS_UNCONNECT
                        // A lost connection ends the whole service; onDestroy then disconnects and
                        // closes the client.
                        stopService()
                    }

                    /**
                     * 收到服务器消息
                     */
                    override fun messageArrived(topic: String?, message: MqttMessage?) {
                        message?.run {
                            // The payload bytes are decoded as UTF-8 before being logged by
                            // handleReceiveMsg.
                            val msg = String(this.payload, Charsets.UTF_8)
                            handleReceiveMsg(msg)
                        }
                    }

                    /**
                     * 消息发送完成
                     */
                    override fun deliveryComplete(token: IMqttDeliveryToken?) {
                        token?.run {
                            // Logs only the first topic on the token.
                            Logger.v("MQTT send msg succeed topic is : ${token.topics[0]}")
                        }
                    }
                })
                // Each onStartCommand call builds a new client and replaces the stored one.
                mqttClient = myClient
                doClientConnection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // does not read the intent, so a null intent is fine.
        return Service.START_STICKY
    }

    /**
     * 注册网络监听广播
     */
    private fun registerNetReceiver() {
        if (!hasRegisterNetReceiver) {
            val intentFilter = IntentFilter()
            // A receiver registered from code still gets CONNECTIVITY_ACTION on API 24 and later,
            // where manifest receivers do not.
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(netReceiver, intentFilter)
            hasRegisterNetReceiver = true
        }
    }

    private val netReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val netWorkState = NetWorkUtils.isNetworkAvailable(this@DBXMqttService)
            if (!netWorkState) {
                Logger.e("网络错误")
            } else {
                // Connecting and connected states are left alone, so a connectivity broadcast does
                // not start a second connect.
                if (mqttStatus == MQTT_STATUS_UNCONNECT) {
                    doClientConnection()
                }
            }
        }
    }

    /**
     * 处理接收到的消息
     */
    private fun handleReceiveMsg(str: String) {
        // Incoming messages are only logged.
        Logger.i("handleReceiveMsg:$str")
    }

    /**
     * 连接mqtt服务器
     */
    private fun doClientConnection() {
        Logger.i("DBXMqttService MQTT start doClientConnection")
        // When mqttClient is null, both checks are false, so nothing is attempted and mqttStatus
        // stays unchanged.
        if (mqttClient?.isConnected == false && NetWorkUtils.isNetworkAvailable(this)) {
            try {
                // A blocking connect; on success Paho calls connectComplete, and with null options
                // nothing happens.
                mqttConnectOptions?.let { mqttClient?.connect(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e, "DBXMqttService MQTT doClientConnection error")
                mqttStatus = MQTT_STATUS_UNCONNECT
            }
        } else if (mqttClient?.isConnected == false) {
            // A client exists but there is no network, so it is marked unconnected and waits for
            // netReceiver.
            mqttStatus = MQTT_STATUS_UNCONNECT
        }
        if (mqttStatus == MQTT_STATUS_UNCONNECT) {
            // The receiver retries the connection once a connectivity broadcast reports the
            // network as available.
            registerNetReceiver()
        }
    }

    override fun onDestroy() {
        releaseWakeLock()
        // Runs on a background coroutine, so onDestroy does not wait for the disconnect.
        disConnectMqtt()
        if (hasRegisterNetReceiver) {
            // Unregistered only when the flag says it was registered, and the flag is reset so a
            // later registration works again.
            unregisterReceiver(netReceiver)
            hasRegisterNetReceiver = false
        }
        // Passing true also removes the notification.
        stopForeground(true)
        Logger.e("DBXMqttService:Stop")
        super.onDestroy()
        // READY lets a later startService start the service again.
        serviceStatus = SERVICE_STATUS_READY
    }

    private fun disConnectMqtt() {
        // Captured before launch so the coroutine closes this instance even if mqttClient is
        // replaced meanwhile.
        val client = mqttClient
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 关闭连接，释放资源
                client?.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A separate try lets close run even when disconnect throws, for example on a client
            // that is not connected.
            try {
                client?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 订阅主题
     */
    fun subscribeToTopic() {
        Logger.e("subscribeToTopic")
        // The "#" wildcard matches every subtopic under this level.
        val tipic = arrayOf<String>("10002/#")
        val qos = intArrayOf(1)
        try {
            // Does nothing when no client exists.
            mqttClient?.subscribe(tipic, qos)
        } catch (e: MqttException) {
            Logger.e("subscribe exception", e)
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun acquireWakeLock() {
        // Created once per service, so repeated calls do not stack acquisitions.
        if (null == wakeLock) {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen is off.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    or PowerManager.ON_AFTER_RELEASE, "PostLocationService")
            if (null != wakeLock) {
                // With reference counting, each acquire needs its own release; here there is one
                // acquire and one release.
                wakeLock?.setReferenceCounted(true)
            }
            // Acquired without a timeout, so it is held until releaseWakeLock runs in onDestroy.
            wakeLock?.acquire()
        }
    }

    private fun releaseWakeLock() {
        wakeLock?.release()
        // Cleared so a later acquireWakeLock creates a fresh lock.
        wakeLock = null
    }

}
