/*
 * Forwards each scan batch to the LocationUtils scan listener, if one is set. Then, when the plain
 * position listener is set, it runs the helper's getPosition under the LocationUtils lock.
 */
package unnamed;

import com.galnotia.locationlib.LocationUtils;
import com.galnotia.locationlib.bean.ScanData;

import java.util.List;

public final class LocationScanListener implements ScanListener {
    private LocationUtils locationUtils;
    public LocationScanListener(LocationUtils utils) {
        locationUtils = utils;
    }
    @Override
    public final void onScanData(List<ScanData> scanBuffer) {
        if (LocationUtils.getScanListener(locationUtils) != null) {
            LocationUtils.getScanListener(locationUtils).getScanBuffer(scanBuffer);
        }
        if (LocationUtils.getPositionListener(locationUtils) != null) {
            synchronized (LocationUtils.getLock(locationUtils)) {
                // Holding the lock keeps helper calls made under it from overlapping.
                LocationUtils.getHelper(locationUtils).getPosition(scanBuffer);
            }
        }
    }
}
