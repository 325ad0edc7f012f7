/*
 * Same front object as the online wrapper, but for offline fingerprint files. Its helper is built
 * through the LocationHelper constructor that takes two paths, and its scanner reports through the
 * offline scan-listener classes, which are given this instance. The constructors without baseUrl
 * chain to the ones with it and pass null. The static accessors expose the private helper, lock
 * and listeners to those callback classes, and the rest forwards to the scanner or the helper.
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
import unnamed.OfflineFallbackScanListener;
import unnamed.OfflineLocationPositionListener;
import unnamed.OfflineScanListener;

/**
 * 离线定位工具类
 * 包含蓝牙扫描、离线指纹文件、定位算法
 */

public class OfflineLocationUtils {

    public static final String VERSION="1.4.1";
    /**
     * Separate from the helper's lock and never used inside this class; it is reached only through
     * getLock.
     */
    private final Object lock=new Object();

    private PositionListener positionListener;
    private PositionListener2 positionListener2;
    private BeaconScanner bleScanner;
    private LocationHelper helper;
    private BleScanListener scanListener;

    /**
     * 离线定位工具类构造方法
     * @param context
     * @param fingerprintPath 离线指纹文件地址
     * @param mapId           离线地图ID
     * @param listener
     */
    public OfflineLocationUtils(Context context, String fingerprintPath, String mapId, PositionListener listener) {
        // baseUrl is null on this path, so the helper's first path argument is null.
        this(context,fingerprintPath, mapId,null,listener);
    }

    /**
     * 以下三个构造方法适用于特殊应用场景
     * @param context
     * @param fingerprintPath  default / custome
     * @param mapId
     * @param baseUrl
     * @param listener
     */
    public OfflineLocationUtils(Context context, String fingerprintPath, String mapId, String baseUrl, PositionListener listener) {
        this.positionListener = listener;
        // baseUrl fills the helper's offline-path argument and fingerprintPath its default-path
        // argument, followed by the single map id as a one-element array.
        helper = new LocationHelper(new OfflineLocationPositionListener(this), context, baseUrl, fingerprintPath, new String[]{mapId});
        bleScanner = new BeaconScanner(context, new OfflineScanListener(this));
    }

    public OfflineLocationUtils(PositionListener2 listener,
                                Context context,
                                String fingerprintPath,
                                String... mapId){
        // Chains with a null baseUrl; the map ids pass through unchanged.
        this(listener,context,null,fingerprintPath,mapId);
    }

    public OfflineLocationUtils(PositionListener2 listener,
                                Context context,
                                String baseUrl,
                                String fingerprintPath,
                                String... mapId) {
        this.positionListener2 = listener;
        // The caller's PositionListener2 gets the helper's results directly, with no adapter.
        helper=new LocationHelper(listener,context,baseUrl,fingerprintPath,mapId);
        bleScanner = new BeaconScanner(context, new OfflineFallbackScanListener(this));
    }

    /**
     * 供回调类访问定位算法
     */
    public static LocationHelper getHelper(OfflineLocationUtils utils) {
        return utils.helper;
    }

    public static BleScanListener getScanListener(OfflineLocationUtils utils) {
        return utils.scanListener;
    }

    public static PositionListener2 getPositionListener2(OfflineLocationUtils utils) {
        return utils.positionListener2;
    }

    public static PositionListener getPositionListener(OfflineLocationUtils utils) {
        return utils.positionListener;
    }

    public static Object getLock(OfflineLocationUtils utils) {
        return utils.lock;
    }

    public static void setExpMode() {
        ExpModeConfig.enabled = true;
    }

    public static void setScanUuids(String... uuids) {
        if (uuids != null) {
            // Deduplicates through a HashSet, losing the given order, and replaces a static array
            // shared by every instance; null is ignored.
            BeaconUuids.uuids = new HashSet<String>(Arrays.asList(uuids)).toArray(new String[0]);
        }
    }

    public void destory() {
        // Stops scanning first, then unregisters the sensors.
        bleScanner.stop();
        helper.destory();
    }

    public void disableAbsoluteStatic() {
        helper.disbleAbsoluteStatic();
    }

    public void disableCarMode() {
        // Restores the default weight pair, which also undoes absolute-static weights, and sets
        // the chain length back to 5.
        setProportion(BeaconUuids.defaultStepWeights, BeaconUuids.defaultSmoothWeights);
        helper.setRssiChainSize(5);
    }

    public void enableAbsoluteStatic() {
        helper.enableAbsoluteStatic();
    }

    public void enableCarMode() {
        // Weights {0,1} make every blend equal the new reading; a chain of 3 goes to each scan
        // calculation. Whichever of car mode and absolute static is enabled last sets the weights.
        setProportion(new float[]{0.0f, 1.0f}, new float[]{0.0f, 1.0f});
        helper.setRssiChainSize(3);
    }

    public void init() {
        // Registers the sensors with motion detection on, then scans with a period of 1000.
        helper.init();
        bleScanner.start(1000);
    }

    public void init(boolean detectStaticMotion, long scanPeriod) {
        // Starts the scanner before the sensors, the reverse of init().
        bleScanner.start(scanPeriod);
        helper.init(detectStaticMotion);
    }

    public void requestBle(Activity activity) {
        // Prompts only when the device has an adapter and it is off; the result returns with
        // request code 0.
        if (activity != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 0);
            }
        }
    }

    public void restart() {
        bleScanner.restartScan();
    }

    public void setChangeFloorCount(int count) {
        helper.setChangeFloorCount(count);
    }

    public void setCheckTime(long checkTime) {
        helper.setCheckTime(checkTime);
    }

    public void setDirectionListener(DirectionListener listener) {
        helper.setDirectionListener(listener);
    }

    public void setMaxFloor(int floor) {
        // Replaces the helper's counter array; the floor ids that scans yield must stay below this
        // value.
        helper.setMaxFloor(floor);
    }

    public void setProportion(float stepWeights[], float smoothWeights[]) {
        // The helper silently ignores a null or non-two-element array and keeps accepted arrays by
        // reference.
        helper.setProportion(stepWeights,smoothWeights);
    }

    public void setScanListener(BleScanListener bleScanListener) {
        // Only stores the listener for getScanListener.
        scanListener = bleScanListener;
    }

    public void start() {
        bleScanner.startScan();
    }

    public void stop() {
        bleScanner.stopScan();
    }
}
