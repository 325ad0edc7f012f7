/*
 * Shares one LocationUtils scanner among listeners that screens register, and runs it only while
 * at least one listener is registered. initLocation must run first: it builds the scanner and
 * registers this object as a process lifecycle observer. Position callbacks are throttled to one
 * per wall-clock second and skip zero coordinates. Each accepted position goes to a snapshot of
 * the listeners, after which one-shot listeners are dropped and the scanner stops if none remain.
 * Going to the background schedules a stop 60 seconds later, and coming back cancels that stop and
 * restarts scanning.
 */
package com.selmebex.dingbaoxin.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.galnotia.locationlib.LocationUtils
import com.galnotia.locationlib.bean.Position
import com.galnotia.locationlib.ble.PositionListener2
import com.orhanobut.logger.Logger
import com.selmebex.core.lifecycle.KtxAppLifeObserver
import com.selmebex.core.user.YmyUserManager

import java.math.BigDecimal

object LocationHelper : LifecycleObserver {

    /**
     * app在前台
     */
    var appForeGround = false

    /**
     * The main-looper handler exists only to deliver the delayed stop message, and returning false
     * leaves the message otherwise unhandled.
     */
    @Suppress("DEPRECATION")
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == DESTORY_LOCATION_UTILS) {
            destroyLocationUtils()
        }
        false
    })

    private var locationUtils: LocationUtils? = null

    private val mListenerList: MutableList<LocationListener> by lazy {
        arrayListOf<LocationListener>()
    }

    /**
     * Listeners are called on this copy, so a listener that calls removeLocation from its callback
     * does not change the list being iterated.
     */
    private val mTempListenerList by lazy {
        arrayListOf<LocationListener>()
    }

    /**
     * One-shot listeners are also held in mListenerList and are removed from it right after their
     * first delivered position.
     */
    private val mOneShotListenerList: MutableList<LocationListener> by lazy {
        arrayListOf<LocationListener>()
    }

    /**
     * There is at most one event listener, and registering a new one replaces the old one in
     * mListenerList.
     */
    private var eventListener: LocationListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        appForeGround = true
        // Cancelling the pending stop means a quick return to the foreground keeps the scanner
        // running.
        handler.removeMessages(DESTORY_LOCATION_UTILS)
        if (mListenerList.isNotEmpty()) {
            locationUtils?.run {
                Logger.v("开启定位")
                start()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        appForeGround = false
        // While EventLocationManager.hasStartEventLocation is true, no stop is scheduled and
        // scanning continues in the background.
        if (!EventLocationManager.hasStartEventLocation) {
            handler.sendEmptyMessageDelayed(DESTORY_LOCATION_UTILS, 60000)
        }
    }


    interface LocationListener {
        /**
         * 用户位置变化回调
         *
         * @param x 位置x坐标
         * @param y 位置y坐标
         * @param floorId 楼层id
         * @param distance 位置精度
         * @param direction 方向角度
         */
        fun location(x: Double, y: Double, floorId: Int, distance: Double, direction: Float)
    }

    /**
     * 初始化定位
     */
    fun initLocation(act: Activity): Boolean {
        // Until this runs, locationUtils is null and every start and stop call is skipped.
        // Only one LocationUtils scans: the one made before is stopped, then destroyed (its
        // thread, Bluetooth receiver and sensors); destroying throws once its activity has gone.
        locationUtils?.run {
            stop()
            try {
                destory()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        locationUtils = LocationUtils(listener,
            act, "hdemHKgcNepcwNJbaGaK",
            YmyUserManager.getMapLocationId()).apply {
            init()
            requestBle(act)
            enableAbsoluteStatic()
        }
        Logger.e("初始化定位")
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(this)
        return true
    }

    private var lastSecond = 0

    val DESTORY_LOCATION_UTILS = 1

    /**
     * This only stops the scanner; it is rebuilt only by initLocation. The foreground check skips
     * the stop if the app came back before the message fired.
     */
    private fun destroyLocationUtils() {
        if (!appForeGround) {
            try {
                locationUtils?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    var listener = object : PositionListener2 {
        override fun onPositionChange(position: Position, direction: Float, code: Int) {
            // The time is in whole seconds. With lastSecond at 100, a callback at 100.7 s gives
            // 100 and is dropped, while one at 101.2 s gives 101 and passes.
            val nowSecond = (System.currentTimeMillis()/1000).toInt()
            if (nowSecond - lastSecond > 0) {
                // A position with either coordinate at zero is not delivered, but lastSecond still
                // advances.
                if (position.x != 0.0 && position.y != 0.0) {
                    Logger.v("positionX:${BigDecimal.valueOf(position.x)} " +
                            "positionY:${BigDecimal.valueOf(position.y)} " +
                            "positionFloor:${position.floorId} " +
                            "positiondistance:${BigDecimal.valueOf(position.distance)}" +
                            " direction:$direction code:$code")
                    try { //防止遍历的時候刪除報錯
                        mTempListenerList.addAll(mListenerList)
                        mTempListenerList.forEach {
                            it.location(position.x, position.y,
                                position.floorId, position.distance, direction)
                        }
                        mTempListenerList.clear()
                        // removeAll matches by equality, so a one-shot listener also registered
                        // through startLocation loses that registration too.
                        mListenerList.removeAll(mOneShotListenerList)
                        mOneShotListenerList.clear()
                        // This stops the scanner when only one-shot listeners were waiting.
                        checkNeedGoOnLocation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                lastSecond = nowSecond
            }
        }
    }

    private fun checkNeedGoOnLocation() {
        if (mListenerList.isEmpty()) {
            locationUtils?.run {
                Logger.v("关闭定位")
                stop()
            }
        }
    }

    fun checkNeedStartLocation() {
        // This reads KtxAppLifeObserver's flag, not appForeGround. A listener added in the
        // background stays registered, and onForeground starts scanning for it.
        if (!KtxAppLifeObserver.appForeGround) {
            Logger.e("App 在后台不开启定位")
        } else {
            if (mListenerList.isNotEmpty()) {
                locationUtils?.run {
                    Logger.v("开启定位")
                    start()
                }
            }
        }
    }

    // 单次定位
    fun getOneShotLocation(listener: LocationListener) {
        mOneShotListenerList.add(listener)
        // Adding it to the main list lets it receive positions and keeps the scanner running until
        // it is served.
        mListenerList.add(listener)
        checkNeedStartLocation()
    }

    // 开启定位
    fun startLocation(listener: LocationListener) {
        mListenerList.add(listener)
        checkNeedStartLocation()
    }

    // 删除定位
    fun removeLocation(listener: LocationListener) {
        // Only the first matching entry is removed, so a listener added twice needs two removals.
        mListenerList.remove(listener)
        checkNeedGoOnLocation()
    }

    // 删除所有定位
    fun removeAllLocation() {
        mListenerList.clear()
        checkNeedGoOnLocation()
    }

    // 开启事件定位
    fun startEventLocation(listener: LocationListener) {
        eventListener?.let { mListenerList.remove(it) }
        eventListener = listener
        mListenerList.add(listener)
        checkNeedStartLocation()
    }

    // 删除事件定位
    fun removeEventLocation(listener: LocationListener) {
        // A listener that is not the current event listener is ignored.
        if (eventListener == listener) {
            eventListener = null
            mListenerList.remove(listener)
            checkNeedGoOnLocation()
        }
    }

}
