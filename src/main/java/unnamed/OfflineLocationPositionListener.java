/*
 * Adapts a PositionListener2 call to the OfflineLocationUtils position listener by unpacking x, y,
 * floor id and distance from the Position. Direction and confidence pass through unchanged.
 */
package unnamed;

import com.galnotia.locationlib.OfflineLocationUtils;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.ble.PositionListener2;

public final class OfflineLocationPositionListener implements PositionListener2 {
    private OfflineLocationUtils offlineLocation;
    public OfflineLocationPositionListener(OfflineLocationUtils utils) {
        offlineLocation = utils;
    }
    @Override
    public final void onPositionChange(Position pos, float direction, int confidence) {
        OfflineLocationUtils.getPositionListener(offlineLocation).onPositionChange(pos.x, pos.y, pos.floorId, direction, confidence, pos.distance);
    }
}
