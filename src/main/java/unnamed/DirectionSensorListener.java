/*
 * Copies each reading's first value into the DirectionSensor's direction field and, if a listener
 * is set, passes it on at once.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class DirectionSensorListener implements SensorEventListener {
    private DirectionSensor directionSensor;

    DirectionSensorListener(DirectionSensor directionSensor) {
        this.directionSensor = directionSensor;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // values[0] of the orientation sensor is the heading (azimuth) in degrees.
        directionSensor.direction = event.values[0];
        if (directionSensor.directionListener != null) {
            // The field is written first, so a listener that reads directionSensor.direction sees
            // the same value.
            directionSensor.directionListener.onDirectionChange(directionSensor.direction);
        }
    }
}
