/*
 * Receives Lollipop-and-later LE scan results, parses their raw record bytes, keeps only beacons
 * whose UUID is in BeaconUuids.uuids, and stores them in the scanner's devices map by address.
 */
package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.galnotia.locationlib.bean.ScanData;

final class LollipopScanCallback extends ScanCallback {
    private BeaconScanner scanner;
    LollipopScanCallback(BeaconScanner scanner) {
        this.scanner = scanner;
    }
    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // Results with no scan record are dropped before parsing.
        if (result != null && result.getScanRecord() != null) {
            byte[] scanBytes = result.getScanRecord().getBytes();
            ScanData scanData = BeaconScanner.parseScanData(scanBytes, result.getDevice(), result.getRssi());
            if (scanData != null) {
                boolean found = false;
                for (String uuid : BeaconUuids.uuids) {
                    // The match ignores case, because parsed UUIDs are upper case.
                    if (uuid.equalsIgnoreCase(scanData.UUID)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    ScanData deviceRecord = this.scanner.devices.get(scanData.address);
                    if (deviceRecord != null) {
                        // A repeat sighting averages its RSSI into the stored record with integer
                        // division, so -60 and -71 give -65. Other fields keep the first
                        // sighting's values.
                        deviceRecord.rssi = (deviceRecord.rssi + scanData.rssi) / 2;
                    } else {
                        this.scanner.devices.put(scanData.address, scanData);
                    }
                }
            }
        }
    }
}
