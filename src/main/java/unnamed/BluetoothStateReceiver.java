/*
 * Forwards Bluetooth adapter state changes to the BeaconScanner given at construction.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙开关监听：打开后重新扫描，关闭时停止扫描
 */
final class BluetoothStateReceiver extends BroadcastReceiver {
    private BeaconScanner scanner;

    BluetoothStateReceiver(BeaconScanner scanner, byte b) {
        this.scanner = scanner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR, which matches neither branch; STATE_TURNING_ON matches
        // neither as well.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            scanner.startScan();
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            // Scanning stops as soon as the adapter starts turning off, not only once it is off.
            scanner.stopScan();
        }
    }
}
