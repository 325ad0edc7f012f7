/*
 * Forwards each scan batch to the OfflineLocationUtils scan listener, if one is set. Then, when
 * the plain position listener is set, it runs the helper's getPosition under the
 * OfflineLocationUtils lock.
 */
package unnamed;

import com.galnotia.locationlib.OfflineLocationUtils;
import com.galnotia.locationlib.bean.ScanData;

import java.util.List;

public final class OfflineScanListener implements ScanListener {
    private OfflineLocationUtils offlineLocation;
    public OfflineScanListener(OfflineLocationUtils utils) {
        offlineLocation = utils;
    }
    @Override
    public final void onScanData(List<ScanData> scanBuffer) {
        if (OfflineLocationUtils.getScanListener(offlineLocation) != null) {
            OfflineLocationUtils.getScanListener(offlineLocation).getScanBuffer(scanBuffer);
        }
        if (OfflineLocationUtils.getPositionListener(offlineLocation) != null) {
            synchronized (OfflineLocationUtils.getLock(offlineLocation)) {
                OfflineLocationUtils.getHelper(offlineLocation).getPosition(scanBuffer);
            }
        }
    }
}
