/*
 * Hosts a web map page in a WebView, feeds it live indoor location fixes, and walks the user
 * through turning on Bluetooth, then GPS, then granting the location permission. initView loads
 * the map URL with pageType=risk and subscribes to web-page events. When the page reports that it
 * has loaded while the fragment is resumed, hasMapLoadComplete is set and onRefresh pushes the
 * current page type to the page and starts the Bluetooth check chain. The location listener is
 * added in onResume and removed in onPause, and it forwards fixes only after the map has reported
 * loading. setType changes which page type later refreshes and reloads send.
 */
package com.selmebex.dingbaoxin.ui.fragments.risk.fragments

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.manager.LocationHelper
import com.selmebex.dingbaoxin.net.ok3.request.LocationMQTTInfo
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.H5WebView
import com.selmebex.dingbaoxin.web.custom.JSLiveModel
import com.selmebex.dingbaoxin.web.custom.LocationJSInfo

class MapFragment : BaseFragment(), Refresher {
    private lateinit var mapWebView: AgentWeb

    /**
     * Kept so that a repeat check returns early while this dialog is still showing, instead of
     * stacking a second one.
     */
    var blueConfirmDialog: CustomDialog? = null
    var locationConfirmDialog: CustomDialog? = null
    private var hasRequestLocationPermission = false
    private var loadingView: DBXLoadingView? = null

    override fun getLayoutResId() = R.layout.fragment_alarm_tab_map


    companion object {
        fun newInstance() = MapFragment()
    }

    /**
     * Set only by the page's load notification; until then the location listener drops every fix.
     */
    internal var hasMapLoadComplete = false
    /**
     * The default "alarm" maps to the page type "risk" through changeMapType.
     */
    private var currentType = "alarm"
    private val jsChangeMapType = "setPageType"
    /**
     * Events from the page arrive with this name plus "_Notification", so the observer compares
     * against "mapLoadComplete_Notification".
     */
    private val jsmapLoadComplete = "mapLoadComplete"

    /**
     * Lazy, so a single instance is used; removeLocation in onPause needs the same object that
     * startLocation received in onResume.
     */
    private val mLocationListener by lazy {
        object : LocationHelper.LocationListener {
            override fun location(
                x: Double,
                y: Double,
                floorId: Int,
                realTime: Double,
                orientation: Float
            ) {
                if (!hasMapLoadComplete) return
                mH5WebView.callJsFunctionByData(
                    "dbxRealTimeLoc",
                    LocationJSInfo(x, y, floorId, realTime, orientation)
                )
            }
        }
    }

    private fun uploadLocationInfoByMQTT(
        x: Double,
        y: Double,
        floorId: Int,
        realTime: Double,
        orientation: Float
    ) {
        // The payload's argument order differs from this method's: floorId, x, y, orientation,
        // realTime, then the current epoch time in milliseconds.
        val mqttInfo = LocationMQTTInfo(
            floorId,
            x,
            y,
            orientation,
            realTime,
            System.currentTimeMillis()
        )
        val toJson = GsonUtils.mGson.toJson(mqttInfo)
    }

    override fun initView() {
        // The loading overlay and the web view share the same webRoot container.
        val loading = requireView().findViewById<FrameLayout>(R.id.webRoot)
        loadingView = DBXLoadingView(loading)
        // With no attached activity, mapWebView stays uninitialized, which is why onRefresh and
        // reLoadMapUrl check isInitialized first.
        activity?.let {
            val root = requireView().findViewById<FrameLayout>(R.id.webRoot)
            mapWebView = initWebView(
                it,
                root,
                WebUrlConstant.addUrlParams(WebUrlConstant.mapUrl, mapOf("pageType" to "risk"), false)
            )
        }
        registerCustomJsapi()

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        Logger.v("MapFragment onResume")
        // Paired with the removal in onPause, so fixes are only requested while the fragment is in
        // the foreground.
        LocationHelper.startLocation(mLocationListener)
    }

    override fun onPause() {
        Logger.v("MapFragment onPause")
        super.onPause()
        LocationHelper.removeLocation(mLocationListener)
    }

    internal val mH5WebView by lazy { H5WebView(requireActivity(), true) }
    private fun initWebView(
        act: Activity, rootView: FrameLayout, url: String
    ): AgentWeb {
        return mH5WebView.initWebView(rootView, url)
    }

    /**
     * 注册h5 js接口
     */
    private fun registerCustomJsapi() {
        // The observer is bound to this fragment's lifecycle, so the bus delivers events only
        // while the fragment is active.
        LiveEventBus.get(JSLiveModel::class.java).observe(
            this,
            Observer<JSLiveModel> {
                //lifecycle前台onResume,网页调用 、jsmapLoadComplete_Notification
                if (lifecycle.currentState == Lifecycle.State.RESUMED && it.eventName == jsmapLoadComplete + "_Notification") {
                    hasMapLoadComplete = true
                    onRefresh()
                }
            }
        )
    }

    /**
     * Returns this so it can be chained after newInstance(). The new type takes effect only on the
     * next onRefresh or reLoadMapUrl.
     */
    fun setType(currentType: String): MapFragment {
        this.currentType = currentType
        return this
    }

    /**
     * The page-type push is skipped when the web view was never built, but the Bluetooth, GPS and
     * permission chain runs on every refresh.
     */
    override fun onRefresh() {
        if (this::mapWebView.isInitialized) {
            val pageType = changeMapType()
            mH5WebView.callJsFunctionByData(
                jsChangeMapType,
                mapOf("pageType" to pageType)
            )
        }

        chikcBlue()
    }

    private fun tryInitLocation() {
        activity?.let {
            // On grant, location tracking is checked for a start only if initLocation succeeds.
            // The denial callback does nothing, so a refusal ends the chain silently.
            requestPermission(
                it,
                "你好:\n       App中包含定位功能，鉴于您禁用相关权限，请手动设置开启权限:\n1、【位置信息】",
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                {
                    if (LocationHelper.initLocation(it)) {
                        LocationHelper.checkNeedStartLocation()
                    }

                },
                {
                }
            )

        }
    }

    /**
     * 蓝牙
     */
    private fun chikcBlue() {
        // Steps are numbered as in the comments below: no adapter shows a toast and stops,
        // Bluetooth off offers a dialog, and Bluetooth on goes straight to the GPS check.
        activity?.let { act ->
            val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            //1.判断设备是否支持蓝牙功能
            if (null == mBluetoothAdapter) {
                toast("该设备不支持蓝牙或没有蓝牙模块")
            } else {
                // 2.判断设备蓝牙是否已开启
                if (!mBluetoothAdapter.isEnabled) {
                    //申请开启蓝牙

                    blueConfirmDialog?.let {
                        // This return leaves chikcBlue entirely, not just the let block.
                        if (it.isShowing) return
                    }
                    CustomDialog(
                        act as Activity, R.layout.custom_dialog, true, Gravity.BOTTOM,
                        widthRatio = 1f
                    ).apply {
                        setInitView {
                            findViewById<TextView>(R.id.title)?.text = "蓝牙功能尚未打开，是否打开蓝牙"
                            findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
                                dismiss()
                            }
                            findViewById<TextView>(com.selmebex.dbx.R.id.confirm)?.setOnClickListener {
                                //1.申请开启蓝牙
                                if (turnOnBluetooth()) {
                                    this@MapFragment.toast("打开蓝牙成功")
                                    checkGPS()
                                } else {
                                    this@MapFragment.toast("打开蓝牙失败")
                                }
                                dismiss()
                            }
                        }
                    }.also { blueConfirmDialog = it }.show()
                } else {
                    // 3.蓝牙已开始
                    checkGPS()
                }
            }
        }
    }

    /**
     * With the GPS provider enabled it moves straight to the permission request. Otherwise it
     * offers a dialog that opens the system location settings.
     */
    internal fun checkGPS() {
        // 4.判断GPS是否开启
        val gps =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (gps.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 5.gps已开启
            tryInitLocation()
        } else {

            activity?.let { act ->
                locationConfirmDialog?.let {
                    if (it.isShowing) return
                }
                CustomDialog(
                    act as Activity, R.layout.custom_dialog, true, Gravity.BOTTOM,
                    widthRatio = 1f
                ).apply {
                    setInitView {
                        findViewById<TextView>(R.id.title)?.text = "未开启位置信息，是否前往开启"
                        findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
                            dismiss()
                        }
                        findViewById<TextView>(com.selmebex.dbx.R.id.confirm)?.setOnClickListener {
                            val i =
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // Request code 1 is the one onActivityResult looks for when the
                            // settings screen returns.
                            startActivityForResult(i, 1)
                            dismiss()
                        }

                    }

                }.also { locationConfirmDialog = it }.show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code from the settings screen is not used; only the provider state on return
        // decides whether to continue to the permission request.
        if (requestCode == 1) {
            val gps =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (gps.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                tryInitLocation()
            }
        }
    }

    /**
     * @return: 打开蓝牙是否成功
     */
    internal fun turnOnBluetooth(): Boolean {
        // Returns false when the device has no adapter, and otherwise whatever enable() reports.
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable()
        } else false
    }

    private fun changeMapType(): String {
        // For example, "equipments" gives "facility", "alarm" gives "risk", and any other value,
        // even an empty one, gives "practical".
        return when (currentType) {
            "equipments" -> "facility"
            "alarm" -> "risk"
            else -> "practical"
        }
    }

    /**
     * Reloads the whole map URL with the current page type. It calls addUrlParams without the
     * third argument that initView passes.
     */
    fun reLoadMapUrl() {
        if (this::mapWebView.isInitialized) {
            mH5WebView.loadUrl(
                WebUrlConstant.addUrlParams(
                    WebUrlConstant.mapUrl,
                    mapOf("pageType" to changeMapType())
                )
            )
        }
    }

    override fun onDestroy() {
        // The web view is torn down before the base class finishes destroying the fragment.
        mH5WebView.onDestroy()
        super.onDestroy()
    }
}
