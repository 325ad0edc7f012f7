/*
 * Turns each accelerometer event into duration-weighted samples for MotionDetector. It records a
 * detection when the short-window average rises above the long-window average after a cycle with
 * enough swing and energy. Statistics build up between upward crossings and are reset at each one.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MotionSensorListener implements SensorEventListener {
    private MotionDetector detector;


    MotionSensorListener(MotionDetector motionDetector) {
        this.detector = motionDetector;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        MotionDetector detector1 = this.detector;
        long timestamp = System.currentTimeMillis();
        // Magnitude of the three-axis reading, so it does not depend on how the device is turned.
        float magnitude = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
        // The first event only stores magnitude and time, because a duration needs a previous
        // event.
        if (detector1.lastTimestamp != 0) {
            // The gap is wall-clock time in seconds, not the event's own timestamp.
            float duration = ((float) (timestamp - detector1.lastTimestamp)) / 1000.0f;
            // Each sample takes the mean of the previous and current magnitude over the gap
            // between them.
            Sample sample = new Sample(detector1, duration, (detector1.lastMagnitude + magnitude) / 2.0f);
            detector1.shortWindow.addSample(sample);
            detector1.longWindow.addSample(sample);
            boolean above = detector1.shortWindow.average > detector1.longWindow.average;
            // true only when the short average has just risen above the long average
            boolean crossedUp = false;
            if (above != detector1.shortAboveLong) {
                detector1.shortAboveLong = above;
                crossedUp = above;
            }
            // This second sample holds how far the short average sits above the long one.
            Sample sample2 = new Sample(detector1, duration, detector1.shortWindow.average - detector1.longWindow.average);
            Statistics statistics = detector1.stats;
            Sample[] samples = {sample, sample2};
            statistics.totalDuration += samples[0].duration;
            // Energy sums the squared short-minus-long gap times its duration over the cycle.
            statistics.energy += samples[1].value * samples[1].value * samples[1].duration;
            statistics.weightedValueSum += samples[0].value * samples[0].duration;
            if (samples[0].value > statistics.maxValue) {
                statistics.maxValue = samples[0].value;
            }
            if (samples[0].value < statistics.minValue) {
                statistics.minValue = samples[0].value;
            }
            float energy = statistics.energy;
            // A detection needs all of these: an upward crossing now, energy of at least 0.025, a
            // cycle lasting between 0.33 and 2 s, a peak more than 0.2 above the long average, and
            // a trough more than 0.7 below it. Example: a 0.5 s cycle peaking at 10.2 and
            // bottoming at 8.9 around a long average of 9.8 gives 0.4 and 0.9, which passes.
            if (crossedUp && energy >= 0.025f) {
                Statistics currentStats = detector1.stats;
                if (currentStats.totalDuration > 0.33d && currentStats.totalDuration < 2.0d) {
                    Statistics latestStats = detector1.stats;
                    if (latestStats.maxValue - detector1.longWindow.average > 0.2d && detector1.longWindow.average - latestStats.minValue > 0.7d) {
                        detector1.result.detected = true;
                        detector1.result.timestamp = timestamp;
                    }
                }
            }
            // The reset comes after the check, so the cycle that just ended is judged first. Max
            // and min go back to sentinels that the next sample replaces.
            if (crossedUp) {
                Statistics resetStats = detector1.stats;
                resetStats.energy = 0.0f;
                resetStats.totalDuration = 0.0f;
                resetStats.weightedValueSum = 0.0f;
                resetStats.maxValue = -100.0f;
                resetStats.minValue = 100.0f;
            }
        }
        detector1.lastMagnitude = magnitude;
        detector1.lastTimestamp = timestamp;
    }
}
