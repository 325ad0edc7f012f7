/*
 * Combines BLE scanning and LocationHelper into one object for online use. A BeaconScanner reports
 * through a scan-listener class that is given this instance. The static accessors give such
 * classes access to the private helper, lock and listeners. The PositionListener constructor
 * adapts its listener through LocationPositionListener, while the PositionListener2 constructor
 * hands its listener straight to the helper; the remaining instance methods forward to the scanner
 * or the helper.
 */
package com.galnotia.locationlib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.galnotia.locationlib.ble.BleScanListener;
import com.galnotia.locationlib.ble.DirectionListener;
import com.galnotia.locationlib.ble.PositionListener;
import com.galnotia.locationlib.ble.PositionListener2;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.BeaconScanner;
import unnamed.BeaconUuids;
import unnamed.ExpModeConfig;
import unnamed.LocationFallbackScanListener;
import unnamed.LocationPositionListener;
import unnamed.LocationScanListener;

/**
 * 在线模式定位工具类
 * 包含蓝牙扫描、定位算法
 */

public class LocationUtils {

    public static final String VERSION = "1.4.1";
    /**
     * Separate from LocationHelper's own lock and not used inside this class; it is only handed
     * out through getLock.
     */
    private final Object lock = new Object();

    /**
     * Only one of the two listeners is set, depending on which constructor was used; the other
     * stays null.
     */
    private PositionListener positionListener;
    private PositionListener2 positionListener2;
    private BeaconScanner bleScanner;
    private LocationHelper helper;
    /**
     * Null until setScanListener is called; read only through getScanListener.
     */
    private BleScanListener scanListener;

    /**
     * 定位工具类构造方法
     * @param context
     * @param baseUrl 服务器基础URL
     * @param mapId   地图ID（这里要根据实际定位背景图上传的地图ID来定）
     * @param listener
     */
    public LocationUtils(Context context, String baseUrl, String mapId, PositionListener listener) {
        this.positionListener = listener;
        // mapId becomes a one-element array, and baseUrl is passed as the helper's single
        // fingerprint path.
        helper = new LocationHelper(new LocationPositionListener(this), context, baseUrl, new String[]{mapId});
        bleScanner = new BeaconScanner(context, new LocationScanListener(this));
    }

    /**
     * 定位工具类构造方法
     * @param listener
     * @param context
     * @param fallbackDir
     * @param mapId     地图ID（多个）
     */
    public LocationUtils(PositionListener2 listener,
                         Context context,
                         String fallbackDir,
                         String... mapId) {
        this.positionListener2 = listener;
        // Here the caller's listener receives the helper's results directly, with no adapter.
        helper = new LocationHelper(listener, context, fallbackDir, mapId);
        bleScanner = new BeaconScanner(context, new LocationFallbackScanListener(this));
    }

    /**
     * 供回调类访问定位算法
     */
    public static LocationHelper getHelper(LocationUtils utils) {
        return utils.helper;
    }

    public static BleScanListener getScanListener(LocationUtils utils) {
        return utils.scanListener;
    }

    public static PositionListener2 getPositionListener2(LocationUtils utils) {
        return utils.positionListener2;
    }

    public static PositionListener getPositionListener(LocationUtils utils) {
        return utils.positionListener;
    }

    public static Object getLock(LocationUtils utils) {
        return utils.lock;
    }

    /**
     * 试验模式开关
     */
    public static void setExpMode() {
        ExpModeConfig.enabled = true;
    }

    /**
     * 设置uuid
     * @param uuids
     */
    public static void setScanUuids(String... uuids) {
        if (uuids != null) {
            // Duplicates are dropped through a HashSet, which does not keep the given order; the
            // result replaces a static array shared by every instance. A null argument leaves the
            // current uuids unchanged.
            BeaconUuids.uuids = new HashSet<String>(Arrays.asList(uuids)).toArray(new String[0]);
        }
    }

    /**
     * 销毁
     */
    public void destory() {
        // Stops scanning first, then unregisters the sensors.
        bleScanner.stop();
        helper.destory();
    }

    /**
     * 禁用绝对静止模式
     */
    public void disableAbsoluteStatic() {
        helper.disbleAbsoluteStatic();
    }

    /**
     * 禁用车载模式
     */
    public void disableCarMode() {
        // Restores a chain length of 5 and the default weights. This also undoes absolute-static
        // weights, since both modes write the same pair; ignoreTimeout is left unchanged.
        helper.setRssiChainSize(5);
        setProportion(BeaconUuids.defaultStepWeights, BeaconUuids.defaultSmoothWeights);
    }

    /**
     * 启用绝对静止模式
     */
    public void enableAbsoluteStatic() {
        helper.enableAbsoluteStatic();
    }

    /**
     * 启用车载模式
     */
    public void enableCarMode() {
        // Weights {0,1} in both states make every blend equal the new reading, and a shorter RSSI
        // chain of 3 goes to each scan calculation. This overwrites absolute-static weights, and
        // the reverse also holds: whichever mode is enabled last sets the weights.
        setProportion(new float[]{0.0f, 1.0f}, new float[]{0.0f, 1.0f});
        helper.setRssiChainSize(3);
    }

    /**
     * 初始化方向传感器、蓝牙
     */
    public void init() {
        // Registers the sensors with motion detection on, then starts scanning with a period of
        // 1000.
        helper.init();
        bleScanner.start(1000);
    }

    /**
     * Starts the scanner before the sensors, the reverse of the order in init().
     */
    public void init(boolean detectStaticMotion, long scanPeriod) {
        bleScanner.start(scanPeriod);
        helper.init(detectStaticMotion);
    }

    /**
     * 请求开启蓝牙
     * @param activity
     */
    public void requestBle(Activity activity) {
        if (activity != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 0);
            }
        }
    }

    /**
     * 重新开启蓝牙扫描
     */
    public void restart() {
        // Delegates entirely to BeaconScanner.restartScan.
        bleScanner.restartScan();
    }

    /**
     * 设置楼层更换时更换次数（设置成3会比较快，默认值为6）
     * @param count
     */
    public void setChangeFloorCount(int count) {
        helper.setChangeFloorCount(count);
    }

    /**
     * 设置检测时间
     * @param checkTime
     */
    public void setCheckTime(long checkTime) {
        helper.setCheckTime(checkTime);
    }

    /**
     * 设置方向监听器
     * @param listener
     */
    public void setDirectionListener(DirectionListener listener) {
        helper.setDirectionListener(listener);
    }

    /**
     * 设置最高楼层
     * @param floor
     */
    public void setMaxFloor(int floor) {
        helper.setMaxFloor(floor);
    }

    /**
     * 设置相同点混合计算权重
     * @param stepWeights
     * @param smoothWeights
     */
    public void setProportion(float stepWeights[], float smoothWeights[]) {
        helper.setProportion(stepWeights, smoothWeights);
    }

    /**
     * 蓝牙扫描监听器
     * @param bleScanListener
     */
    public void setScanListener(BleScanListener bleScanListener) {
        // Only stores the listener; it is read back through getScanListener.
        scanListener = bleScanListener;
    }

    /**
     * 启动蓝牙扫描
     */
    public void start() {
        // Unlike init, passes no scan period.
        bleScanner.startScan();
    }

    /**
     * 停止蓝牙扫描
     */
    public void stop() {
        bleScanner.stopScan();
    }
}
