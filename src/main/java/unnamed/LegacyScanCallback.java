/*
 * Receives pre-Lollipop LE scan results, keeps only parsed beacons whose UUID is in
 * BeaconUuids.uuids, and records them in the scanner's devices map by address.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.galnotia.locationlib.bean.ScanData;

final class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    private BeaconScanner scanner;
    LegacyScanCallback(BeaconScanner scanner) {
        this.scanner = scanner;
    }
    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanBytes) {
        ScanData scanData = BeaconScanner.parseScanData(scanBytes, device, rssi);
        if (scanData != null) {
            boolean found = false;
            // The match ignores case, because parsed UUIDs are upper case.
            for (String uuid : BeaconUuids.uuids) {
                if (uuid.equalsIgnoreCase(scanData.UUID)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                ScanData deviceRecord = this.scanner.devices.get(scanData.address);
                if (deviceRecord != null) {
                    // A repeat sighting folds its RSSI into the stored record with integer
                    // division, so -60 and -71 give -65. Other fields keep the first sighting's
                    // values.
                    deviceRecord.rssi = (deviceRecord.rssi + scanData.rssi) / 2;
                } else {
                    this.scanner.devices.put(scanData.address, scanData);
                }
            }
        }
    }
}
