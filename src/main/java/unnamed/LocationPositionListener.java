/*
 * Adapts a PositionListener2 call to the LocationUtils position listener by unpacking x, y, floor
 * id and distance from the Position.
 */
package unnamed;

import com.galnotia.locationlib.LocationUtils;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.ble.PositionListener2;

public final class LocationPositionListener implements PositionListener2 {
    private LocationUtils locationUtils;
    public LocationPositionListener(LocationUtils utils) {
        locationUtils = utils;
    }
    @Override
    public final void onPositionChange(Position pos, float direction, int confidence) {
        LocationUtils.getPositionListener(locationUtils).onPositionChange(pos.x, pos.y, pos.floorId, direction, confidence, pos.distance);
    }
}
