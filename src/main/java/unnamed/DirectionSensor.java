/*
 * Holds the default orientation sensor, a listener bound to this object and a direction value for
 * a DirectionListener.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galnotia.locationlib.ble.DirectionListener;

public final class DirectionSensor {
    public float direction;
    public DirectionListener directionListener;
    public SensorEventListener sensorListener;
    public SensorManager sensorManager2;
    public Sensor orientationSensor;
    public DirectionSensor(SensorManager sensorManager) {
        this.sensorListener = new DirectionSensorListener(this);
        this.sensorManager2 = sensorManager;
        if (this.sensorManager2 != null) {
            // Type 3 is the orientation sensor. The reference stays null when no manager is given
            // or the device lacks one.
            this.orientationSensor = this.sensorManager2.getDefaultSensor(3);
        }
    }
}
