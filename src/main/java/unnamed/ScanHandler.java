/*
 * Delivers beacon sightings in batches on the scanner's handler thread and reschedules itself
 * after every message, until stop removes its callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galnotia.locationlib.bean.ScanData;

import java.util.ArrayList;
import java.util.List;

final class ScanHandler extends Handler {
    private BeaconScanner scanner;
    private boolean toggle;

    public ScanHandler(BeaconScanner scanner, Looper looper) {
        super(looper);
        this.scanner = scanner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        List<ScanData> newTimeRangeDevices = new ArrayList<ScanData>();
        synchronized (scanner.lock) {
            // The flag flips on every message, and the map is cleared only on every second one, so
            // each batch spans up to a full scanInterval. Example: with 1000 ms, batches go out
            // every 500 ms and sightings are cleared every 1000 ms.
            toggle = !toggle;
            try {
                newTimeRangeDevices.addAll(scanner.devices.values());
                if (!toggle) {
                    scanner.devices.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Empty batches are not sent. The listener runs while the scanner lock is held.
            if (newTimeRangeDevices.size() > 0) {
                scanner.listener.onScanData(newTimeRangeDevices);
            }
        }
        sendMessageDelayed(this.obtainMessage(), scanner.scanInterval / 2);
    }

}
