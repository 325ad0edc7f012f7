/*
 * Detects motion cycles from the default accelerometer. MotionSensorListener feeds the 0.2 s and 1
 * s duration-weighted windows and the Statistics, and records detections in result.
 * isMotionDetected turns that record into a yes or no answer, using an 8 s restart window and a 3
 * s delay.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class MotionDetector {
    private long startTime;
    float lastMagnitude;//last 加速度
    long lastTimestamp;//last 传感器时间戳 ms
    boolean shortAboveLong;//last 短窗口均值是否高于长窗口均值
    DetectResult result;
    SlidingWindow shortWindow;
    SlidingWindow longWindow;
    Statistics stats;
    public boolean enabled;//默认 启动
    public boolean ignoreTimeout;//为 false 时超过 8 秒重置起始时间
    public SensorEventListener sensorListener;
    public SensorManager sensorManager;
    public Sensor sensor;
    public MotionDetector(SensorManager sensorManager) {
        // Starts true, so the first upward crossing can only follow a moment where the short
        // average was at or below the long one.
        this.shortAboveLong = true;
        this.result = new DetectResult();
        this.shortWindow = new SlidingWindow(this, 0.2f);
        this.longWindow = new SlidingWindow(this, 1.0f);
        this.stats = new Statistics(this, (byte) 0);
        this.enabled = true;
        this.ignoreTimeout = false;
        this.sensorListener = new MotionSensorListener(this);
        this.sensorManager = sensorManager;
        if (this.sensorManager != null) {
            // Type 1 is the accelerometer.
            this.sensor = this.sensorManager.getDefaultSensor(1);
        }
    }

    /**
     * The first call only starts the clock, marks a detection at that moment and returns false.
     * When ignoreTimeout is false, a call more than 8000 ms after the start restarts the clock and
     * returns false. Otherwise the result is true only for a detection more than 3000 ms old: a
     * detection at 10000 read at 13500 gives true.
     */
    public final boolean isMotionDetected() {
        if (!this.enabled) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (this.startTime == 0) {
            this.startTime = currentTimeMillis;
            this.result.detected = true;
            this.result.timestamp = currentTimeMillis;
            return false;
        }
        if (!this.ignoreTimeout && currentTimeMillis - this.startTime > 8000) {
            this.startTime = currentTimeMillis;
            return false;
        }
        return this.result.detected && currentTimeMillis - this.result.timestamp > 3000;
    }
}
