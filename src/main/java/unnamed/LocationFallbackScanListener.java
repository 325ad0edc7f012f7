/*
 * Forwards each scan batch to the LocationUtils scan listener, if one is set. Then, when a
 * PositionListener2 is set, it runs the helper's getPosition on the batch while holding the
 * LocationUtils lock.
 */
package unnamed;

import com.galnotia.locationlib.LocationUtils;
import com.galnotia.locationlib.bean.ScanData;

import java.util.List;

public final class LocationFallbackScanListener implements ScanListener {
    private LocationUtils locationUtils;
    public LocationFallbackScanListener(LocationUtils utils) {
        locationUtils = utils;
    }
    @Override
    public final void onScanData(List<ScanData> scanBuffer) {
        if (LocationUtils.getScanListener(locationUtils) != null) {
            LocationUtils.getScanListener(locationUtils).getScanBuffer(scanBuffer);
        }
        if (LocationUtils.getPositionListener2(locationUtils) != null) {
            synchronized (LocationUtils.getLock(locationUtils)) {
                // The batch goes to the helper only after the raw-buffer listener has seen it.
                LocationUtils.getHelper(locationUtils).getPosition(scanBuffer);
            }
        }
    }
}
