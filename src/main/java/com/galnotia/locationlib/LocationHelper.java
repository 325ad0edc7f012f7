/*
 * Turns batches of BLE scan results into a smoothed indoor position and sends each result, with
 * the current compass heading, to a PositionListener2. The constructors load per-map beacon lists
 * into stationBeaconList and build the heading and motion sensor wrappers; init registers their
 * sensor listeners and destory unregisters them. getPosition holds a private lock while it picks
 * the best match across all map ids. It then either takes that match outright (first fix, map
 * change, confirmed floor change) or blends it with the current position, using weights chosen by
 * the motion detector. currentPosition is changed in place, and that same object is handed to the
 * listener on each successful update.
 */
package com.galnotia.locationlib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;

import com.galnotia.locationlib.bean.Beacon;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.bean.ScanData;
import com.galnotia.locationlib.ble.DirectionListener;
import com.galnotia.locationlib.ble.PositionListener2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BeaconScanner;
import unnamed.BeaconStationLoader;
import unnamed.BeaconUuids;
import unnamed.DirectionSensor;
import unnamed.ExpModeConfig;
import unnamed.MotionDetector;

/**
 * 定位算法封装类
 */

public class LocationHelper {

    public static final String VERSION = "1.4.1";
    /**
     * Held for the whole of getPosition so overlapping scan batches cannot interleave their reads
     * and writes of currentPosition and floorHitCounts; the setters do not take it.
     */
    private final Object lock = new Object();

    /**
     * Receives every result; while it is null, getPosition drops the batch entirely, state updates
     * included.
     */
    private PositionListener2 listener;
    /**
     * Stays true until a best match with non-zero x and y arrives; until then each batch is
     * reported as the default position with status 1.
     */
    private boolean firstFix = true;
    /**
     * Beacon lists keyed by map id, filled by BeaconStationLoader.load in the constructor;
     * getPosition reports status 4 while this map is empty and skips any map id that has no entry.
     */
    public Map<String, List<Beacon>> stationBeaconList = new HashMap<String, List<Beacon>>();
    /**
     * 地图ID（多个）
     */
    private String[] mapIds;
    /**
     * 当前位置
     */
    private Position currentPosition;
    /**
     * 上次位置
     */
    private Position lastPosition;
    private DirectionSensor headingTracker;
    private MotionDetector staticDetector;
    /**
     * Each pair reads as {weight of the current position, weight of the new reading}.
     * smoothWeights is used when the motion detector reports no motion, stepWeights when it does;
     * both start as the shared BeaconUuids arrays and are held by reference.
     */
    private float[] smoothWeights = BeaconUuids.defaultSmoothWeights;
    private float[] stepWeights = BeaconUuids.defaultStepWeights;
    /**
     * 检测时间间隔（可自定义）
     */
    private long checkTime = 5000L;

    /**
     * Consecutive-hit counters indexed directly by floor id, so every floor id a scan yields must
     * be below the array length (40 until setMaxFloor changes it). At most one slot is non-zero at
     * a time, because each update clears the rest.
     */
    private int[] floorHitCounts = new int[40];
    /**
     * Passed to every calculatePositionWithScan call; the wrapper classes set it to 3 in car mode
     * and back to 5 when car mode is disabled.
     */
    private int rssiChainSize = 5;
    /**
     * A floor switch needs more than this many consecutive readings on the new floor; with the
     * default 6, the seventh reading switches.
     */
    private int changeFloorCount = 6;

    /**
     * Starts at x=0, y=0, floor 1 with no map id, so on the first getPosition no map id equals
     * currentPosition.mapId. Each map is therefore searched from the origin with the last
     * calculatePositionWithScan flag set to true. Both fingerprint paths go to
     * BeaconStationLoader.load together with the map ids.
     */
    public LocationHelper(PositionListener2 listener,
                          Context context,
                          String offlineFingerprintPath,
                          String defaultFingerprintPath,
                          String... mapIds) {
        this.listener = listener;
        this.mapIds = mapIds;

        currentPosition = new Position();
        currentPosition.x = 0;
        currentPosition.y = 0;
        currentPosition.floorId = 1;

        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        headingTracker = new DirectionSensor(sensorManager);
        staticDetector = new MotionDetector(sensorManager);
        BeaconStationLoader.load(listener, stationBeaconList, context, offlineFingerprintPath, defaultFingerprintPath, mapIds);

    }

    /**
     * Same setup as the other constructor, but the loader gets a single fingerprint path.
     */
    public LocationHelper(PositionListener2 listener,
                          Context context,
                          String defaultFingerprintPath,
                          String... mapIds) {

        this.listener = listener;
        this.mapIds = mapIds;

        currentPosition = new Position();
        currentPosition.x = 0;
        currentPosition.y = 0;
        currentPosition.floorId = 1;

        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        headingTracker = new DirectionSensor(sensorManager);
        staticDetector = new MotionDetector(sensorManager);

        BeaconStationLoader.load(listener, stationBeaconList, context, defaultFingerprintPath, mapIds);
    }

    /**
     * 获取默认位置
     * @return
     */
    public static Position createDefaultPosition() {
        // Only distance is set; x, y and floorId keep Position's own defaults. Sent with status 1
        // or 4 whenever no usable fix exists.
        Position p = new Position();
        p.distance = 20;
        return p;
    }

    /**
     * 保存上次定位数据
     */
    private void saveLastPosition() {
        // Created on the first save and set back to null on a map or floor change, so the next
        // save starts a new object.
        if (lastPosition == null) {
            lastPosition = new Position();
        }
        lastPosition.x = currentPosition.x;
        lastPosition.y = currentPosition.y;
        lastPosition.floorId = currentPosition.floorId;
    }

    /**
     * 根据是否移动选择加权百分比
     * @param move
     * @return
     */
    private float[] selectWeights(boolean move) {
        return move ? stepWeights : smoothWeights;
    }

    /**
     * 重置楼层检测
     */
    private void resetFloorHits() {
        for (int i = 0; i < floorHitCounts.length; i++) {
            floorHitCounts[i] = 0;
        }
    }

    /**
     * 试验模式
     */
    public static void setExpMode() {
        // Sets a global static flag, so it affects every helper and wrapper in the process;
        // nothing here turns it back off.
        ExpModeConfig.enabled = true;
    }

    /**
     * 销毁
     */
    public void destory() {
        // Unregisters under the same null checks that init uses to register. Each exception is
        // caught separately, so a failure on the heading sensor does not stop the motion sensor
        // from being unregistered.
        if (headingTracker != null) {
            try {
                if (headingTracker.sensorManager2 != null && headingTracker.orientationSensor != null) {
                    headingTracker.sensorManager2.unregisterListener(headingTracker.sensorListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (staticDetector != null) {
            try {
                if (staticDetector.sensorManager != null && staticDetector.sensor != null) {
                    staticDetector.sensorManager.unregisterListener(staticDetector.sensorListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁用绝对静止
     */
    public void disbleAbsoluteStatic() {
        // Restores the shared default weight arrays and turns ignoreTimeout off.
        setProportion(BeaconUuids.defaultStepWeights, BeaconUuids.defaultSmoothWeights);
        if (staticDetector != null) {
            staticDetector.ignoreTimeout = false;
        }
    }

    /**
     * 启用绝对静止
     */
    public void enableAbsoluteStatic() {
        // Moving weights {1,0} keep the current x and y unchanged in the blend, while still
        // weights {0.5,0.5} average old and new: current x 10 and new x 20 give 15.
        setProportion(new float[]{1.0f, 0.0f}, new float[]{0.5f, 0.5f});
        if (staticDetector != null) {
            staticDetector.ignoreTimeout = true;
        }
    }

    /**
     * 定位核心算法
     * @param scanDataList
     */
    public void getPosition(List<ScanData> scanDataList) {
        if (listener != null) {
            // A best match on the current map with distance 10 or more does not move
            // currentPosition; it yields the default position with status 1 instead.
            final int MAX_DISTANCE = 10;
            // Starting bound for the search: only a positive distance below 99 can replace the
            // first candidate.
            final float MAX_DISTANCE_RESULT = 99.0f;
            Position positionBle = null;

            synchronized (lock) {
                // Status 4 means either the scan batch or the beacon table is empty.
                if (scanDataList.size() != 0 && stationBeaconList.size() != 0) {
                    double iMin = MAX_DISTANCE_RESULT;
                    if (mapIds != null) {
                        // Each map yields one candidate. The map that currentPosition is on is
                        // searched from the current x, y and floor with flag false; every other
                        // map is searched from (0,0) on floor 1 with flag true. The first
                        // candidate is kept even if its distance is 0 or above 99, and later ones
                        // replace it only with a smaller positive distance: distances 0, 12, 5
                        // keep 12 after the second and end on 5.
                        for (String mid : mapIds) {
                            List<Beacon> beaconList = stationBeaconList.get(mid);
                            if (beaconList == null) {
                                continue;
                            }
                            double x, y;
                            int floorId;
                            Position p;
                            if (mid.equals(currentPosition.mapId)) {
                                x = currentPosition.x;
                                y = currentPosition.y;
                                floorId = currentPosition.floorId;
                                p = BeaconScanner.calculatePositionWithScan(x, y, floorId, beaconList, scanDataList, false, rssiChainSize);
                            } else {
                                p = BeaconScanner.calculatePositionWithScan(0, 0, 1, beaconList, scanDataList, true, rssiChainSize);
                            }
                            // Tagging the candidate with its map id is what lets the later
                            // comparison detect a map change.
                            p.mapId = mid;
                            if (positionBle == null) {
                                positionBle = p;
                            }
                            if (p.distance > 0 && p.distance < iMin) {
                                iMin = p.distance;
                                positionBle = p;
                            }
                        }
                    }
                    if (positionBle != null) {
                        if (firstFix) {
                            // A coordinate of exactly 0 on either axis counts as no fix; firstFix
                            // stays true and the next batch tries again.
                            if (positionBle.x == 0 || positionBle.y == 0) {
                                listener.onPositionChange(createDefaultPosition(),
                                        headingTracker.direction, 1);
                                return;
                            } else {
                                // The first real fix is copied in whole and reported without
                                // blending.
                                firstFix = false;

                                currentPosition.mapId = positionBle.mapId;
                                currentPosition.x = positionBle.x;
                                currentPosition.y = positionBle.y;
                                currentPosition.floorId = positionBle.floorId;
                                currentPosition.time = positionBle.time;
                                currentPosition.distance = positionBle.distance;
                                saveLastPosition();
                                listener.onPositionChange(currentPosition, headingTracker.direction, 0);
                                return;
                            }
                        }

                        // A best match on a different map is taken outright and lastPosition is
                        // cleared; the distance and floor checks are skipped.
                        if (!positionBle.mapId.equals(currentPosition.mapId)) {
                            currentPosition.x = positionBle.x;
                            currentPosition.y = positionBle.y;
                            currentPosition.floorId = positionBle.floorId;
                            currentPosition.mapId = positionBle.mapId;
                            currentPosition.time = positionBle.time;
                            currentPosition.distance = positionBle.distance;
                            listener.onPositionChange(currentPosition, headingTracker.direction, 0);
                            lastPosition = null;
                            return;
                        } else {
                            // Only a same-map match under MAX_DISTANCE updates the position;
                            // anything else falls through to the status 1 default.
                            if (positionBle.distance < MAX_DISTANCE) {
                                if (positionBle.floorId == currentPosition.floorId) {

                                    double x, y;
                                    // When BeaconScanner.isExpired returns true for the stored
                                    // time, the new time and checkTime, the new coordinates are
                                    // taken unblended; otherwise they are mixed with the current
                                    // ones.
                                    if (BeaconScanner.isExpired(currentPosition.time, positionBle.time, checkTime)) {
                                        x = positionBle.x;
                                        y = positionBle.y;
                                    } else {
                                        // Weights follow the motion detector: stepWeights while
                                        // moving, smoothWeights while still. With car-mode weights
                                        // {0,1}, the result equals the new reading.
                                        float proportion[] = selectWeights(staticDetector.isMotionDetected());
                                        float curPercent = proportion[0];
                                        float lastPercent = proportion[1];
                                        x = currentPosition.x * curPercent + positionBle.x * lastPercent;
                                        y = currentPosition.y * curPercent + positionBle.y * lastPercent;
                                    }
                                    // A same-floor reading breaks any run of hits toward another
                                    // floor; floorId is left as is because it already matches.
                                    resetFloorHits();
                                    currentPosition.x = x;
                                    currentPosition.y = y;
                                    currentPosition.time = positionBle.time;
                                    currentPosition.distance = positionBle.distance;
                                    currentPosition.mapId = positionBle.mapId;
                                    saveLastPosition();
                                    listener.onPositionChange(currentPosition, headingTracker.direction, 0);
                                } else {
                                    // The old count for this floor plus one survives the reset,
                                    // and every other floor drops to zero, so only an unbroken run
                                    // grows. Alternating readings for floors 2 and 3 never get
                                    // past 1.
                                    int floorId = positionBle.floorId;
                                    int hitCount = floorHitCounts[floorId] + 1;
                                    resetFloorHits();
                                    floorHitCounts[floorId] = hitCount;
                                    // With changeFloorCount 6 this needs the seventh consecutive
                                    // reading. The switch copies the match whole, then clears the
                                    // counters and lastPosition.
                                    if (hitCount > changeFloorCount) {
                                        currentPosition.x = positionBle.x;
                                        currentPosition.y = positionBle.y;
                                        currentPosition.floorId = positionBle.floorId;
                                        currentPosition.time = positionBle.time;
                                        currentPosition.distance = positionBle.distance;
                                        currentPosition.mapId = positionBle.mapId;
                                        resetFloorHits();
                                        listener.onPositionChange(currentPosition, headingTracker.direction, 0);
                                        lastPosition = null;
                                    } else {

                                        // Until the switch is confirmed, floor and map stay put.
                                        // The position is recomputed on the current map with
                                        // BeaconScanner.calculatePosition, which takes no scan
                                        // list, and is blended like a same-floor reading;
                                        // lastPosition is not saved on this path.
                                        String mid = currentPosition.mapId;
                                        List<Beacon> beaconList = stationBeaconList.get(mid);
                                        Position p = BeaconScanner.calculatePosition(currentPosition.x, currentPosition.y, currentPosition.floorId, beaconList);
                                        double x, y;
                                        if (BeaconScanner.isExpired(currentPosition.time, p.time, checkTime)) {
                                            x = p.x;
                                            y = p.y;
                                        } else {
                                            float proportion[] = selectWeights(staticDetector.isMotionDetected());
                                            float curPercent = proportion[0];
                                            float lastPercent = proportion[1];
                                            x = currentPosition.x * curPercent + p.x * lastPercent;
                                            y = currentPosition.y * curPercent + p.y * lastPercent;
                                        }
                                        p.x = x;
                                        p.y = y;
                                        currentPosition.x = p.x;
                                        currentPosition.y = p.y;
                                        currentPosition.time = p.time;
                                        currentPosition.distance = p.distance;
                                        listener.onPositionChange(currentPosition, headingTracker.direction, 0);
                                    }
                                }
                                // Every same-map match under MAX_DISTANCE ends here after exactly
                                // one listener call.
                                return;
                            }
                        }
                    }
                    // Reached when no map produced a candidate, or the best same-map match was 10
                    // or farther.
                    listener.onPositionChange(createDefaultPosition(), headingTracker.direction, 1);
                } else {
                    listener.onPositionChange(createDefaultPosition(), headingTracker.direction, 4);
                }
            }
        }
    }

    /**
     * 初始化方向传感器、静止传感器
     */
    public void init() {
        // Motion detection is on by default.
        init(true);
    }

    /**
     * With detectStaticMotion false, the motion detector is marked disabled instead of registered;
     * the heading sensor is registered either way. Both register with delay 0, SensorManager's
     * fastest rate.
     */
    public void init(boolean detectStaticMotion) {
        if (staticDetector != null) {
            if (detectStaticMotion) {
                try {
                    if (staticDetector.sensorManager != null && staticDetector.sensor != null) {
                        staticDetector.sensorManager.registerListener(staticDetector.sensorListener, staticDetector.sensor, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                staticDetector.enabled = false;
            }
        }
        if (headingTracker != null) {
            try {
                if (headingTracker.sensorManager2 != null && headingTracker.orientationSensor != null) {
                    headingTracker.sensorManager2.registerListener(headingTracker.sensorListener, headingTracker.orientationSensor, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求开启蓝牙
     * @param activity
     */
    public void requestBle(Activity activity) {
        // Prompts the user only if the device has an adapter and it is off; the result returns to
        // the activity with request code 0.
        if (activity != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 0);
            }
        }
    }

    /**
     * 设置楼层更换时更换次数（设置成3会比较快，默认值为6）
     * @param count
     */
    public void setChangeFloorCount(int count) {
        // No bound is checked: a value of 0 or less makes the first reading on a different floor
        // switch at once.
        this.changeFloorCount = count;
    }

    /**
     * 设置检测时间
     * @param checkTime
     */
    public void setCheckTime(long checkTime) {
        // Not checked; the value is only handed to BeaconScanner.isExpired.
        this.checkTime = checkTime;
    }

    /**
     * 设置相同点混合计算权重
     * @param stepWeights
     * @param smoothWeights
     */
    public void setProportion(float stepWeights[], float smoothWeights[]) {
        // A null or non-two-element array makes the call a silent no-op. Accepted arrays are kept
        // by reference, so changing one afterwards changes the weights in use.
        if (stepWeights != null && stepWeights.length == 2 && smoothWeights != null && smoothWeights.length == 2) {
            this.stepWeights = stepWeights;
            this.smoothWeights = smoothWeights;
        }
    }

    /**
     * 设置方向监听器
     * @param listener
     */
    public void setDirectionListener(DirectionListener listener) {
        if (headingTracker != null) {
            // Replaces any earlier direction listener on the heading tracker.
            headingTracker.directionListener = listener;
        }
    }

    /**
     * 设置最高楼层
     * @param floor
     */
    public void setMaxFloor(int floor) {
        // Replaces the counter array, discarding any run in progress; the length bounds the usable
        // floor ids, so setMaxFloor(10) allows ids 0 to 9.
        floorHitCounts = new int[floor];
    }

    /**
     * 设置RSSI链长度
     * @param rssiChainSize
     */
    public void setRssiChainSize(int rssiChainSize) {
        // Used from the next getPosition call on.
        this.rssiChainSize = rssiChainSize;
    }
}
