/*
 * Runs a Bluetooth LE scan for iBeacon-style advertisements and estimates an indoor position from
 * beacon distances. Scan callbacks (LollipopScanCallback or LegacyScanCallback, chosen by API
 * level) parse each record with parseScanData and merge it into the shared devices map keyed by
 * address. A ScanHandler on the "BLE" handler thread copies that map under lock and hands batches
 * to the ScanListener. start must run before restartScan, because start creates the handler; stop
 * unregisters the Bluetooth state receiver, stops scanning and quits the thread. The static
 * calculatePosition methods turn a beacon list into a Position by inverse-square weighted
 * averaging.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.galnotia.locationlib.bean.Beacon;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.bean.ScanData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BeaconScanner {
    /**
     * Indexed by a 4-bit value, so the UUID text comes out upper case; the callbacks compare it
     * case-insensitively.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * True between start and stop, so a repeat start does not start the handler thread again.
     */
    private boolean scanning;
    private Handler handler;
    private Context context;
    private HandlerThread handlerThread;
    private BluetoothLeScanner leScanner;
    ScanListener listener;
    /**
     * Latest sighting per device address, written by the scan callbacks and copied and
     * periodically cleared by ScanHandler.
     */
    ConcurrentHashMap<String, ScanData> devices;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ScanCallback scanCallback;
    private BluetoothStateReceiver stateReceiver;
    /**
     * Held by ScanHandler while it copies and clears devices and calls the listener.
     */
    final Object lock;
    /**
     * Milliseconds; the first batch is sent after one interval and later batches every half
     * interval.
     */
    long scanInterval;
    public BeaconScanner(Context context, ScanListener listener) {
        this.devices = new ConcurrentHashMap<>();
        this.handlerThread = new HandlerThread("BLE");
        this.lock = new Object();
        this.scanInterval = 1000;

        this.context = context;
        this.listener = listener;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.stateReceiver = new BluetoothStateReceiver(this, (byte) 0);
        // Only one of scanCallback and leScanCallback is created, matching the API that startScan
        // and stopScan pick with the same test.
        if (isLollipop()) {
            this.scanCallback = new LollipopScanCallback(this);
        } else {
            this.leScanCallback = new LegacyScanCallback(this);
        }
    }
    /**
     * Returns null for a null record, for one whose 0x02 0x15 pair does not start at index 4, 5, 6
     * or 7, or for one too short to hold a byte at offset + 24.
     */
    public static ScanData parseScanData(byte[] scanBytes, BluetoothDevice device, int rssi) {
        boolean found;
        int i = 2;
        int offset = 0;
        if (scanBytes == null) {
            return null;
        }
        // look for the iBeacon prefix (0x02 0x15)
        while (true) {
            if (i > 5) {
                found = false;
                break;
            } else if (i + 3 < scanBytes.length && (scanBytes[i + 2] & 255) == 2 && (scanBytes[i + 3] & 255) == 21) {
                offset = i;
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (!found) {
            return null;
        }
        // With offset 5 the record must be at least 30 bytes long.
        if (offset + 24 >= scanBytes.length) {
            return null;
        }
        byte[] uuidBytes = new byte[16];
        // The UUID bytes sit right after the two marker bytes.
        System.arraycopy(scanBytes, offset + 4, uuidBytes, 0, 16);
        char[] hexChars = new char[32];
        for (int j = 0; j < 16; j++) {
            int v = uuidBytes[j] & 255;
            // Each byte becomes two hex characters, high nibble first, at positions 2j and 2j + 1.
            int k = j << 1;
            char[] digits = HEX_DIGITS;
            hexChars[k] = digits[v >>> 4];
            hexChars[k + 1] = digits[v & 15];
        }
        String hexString = new String(hexChars);
        // Groups the 32 hex characters as 8-4-4-4-12 with dashes.
        StringBuilder sb = new StringBuilder();
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));
        String uuid = sb.toString();
        // Major and minor are big-endian 16-bit values, so bytes 0x01 0x2C give 300.
        int major = ((scanBytes[offset + 20] & 255) << 8) + (scanBytes[offset + 21] & 255);
        int minor = ((scanBytes[offset + 22] & 255) << 8) + (scanBytes[offset + 23] & 255);
        // This is read as a signed byte, so stored values 128 to 255 come out negative and skip
        // the tenths branch.
        byte b49 = scanBytes[offset + 24];
        ScanData data = new ScanData();
        data.UUID = uuid;
        data.name = device.getName();
        data.address = device.getAddress();
        data.major = major;
        data.minor = minor;
        data.rssi = rssi;
        // A byte from 0 to 10 is taken as battery in tens of percent, so 7 gives 70.
        if (b49 <= 10 && b49 >= 0) {
            data.battery = b49 * 10;
            return data;
        }
        // Otherwise a longer record may carry a little-endian voltage at offset + 48 and + 49,
        // divided by 1.35. Example: raw 378 gives 280, then (280 - 210) / 1.5 truncates to 46.
        // Values outside 210 to 360 leave battery unassigned here.
        if (scanBytes.length > offset + 49) {
            int voltage = (int) ((((scanBytes[offset + 49] & 255) << 8) + (scanBytes[offset + 48] & 255)) / 1.35f);
            if (voltage >= 210 && voltage <= 360) {
                int power = (int) ((voltage - 210) / 1.5f);
                if (power >= 0 && power <= 100) {
                    data.battery = power;
                    return data;
                }
            }
        }
        return data;

    }
    /**
     * Decodes the input with StringCodec, then decrypts it with AES/CBC/PKCS5Padding, using a key
     * and IV built from literal strings with the marker word removed. It returns the UTF-8 text.
     * Any failure, including bad padding or a key of the wrong length, returns null instead of
     * throwing.
     */
    protected static String decrypt(String input) {
        try {
            byte[] data = StringCodec.decode(input);
            byte[] keyBytes = removeAndroidMarker("AndroidKEYPLACEAndroidHOLDER01").getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = removeAndroidMarker("AndroidIV_PLACEAndroidHOLDER01").getBytes();
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey, iv);
            byte[] decrypted = cipher.doFinal(data);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
    private static boolean isLollipop() {
        return (Build.VERSION.SDK_INT >= 21) ;
    }
    /**
     * True only when strictly more than duration has passed: 1000, 2500, 1000 gives 1500 > 1000,
     * so true. An elapsed time equal to duration gives false.
     */
    public static boolean isExpired(long timestamp, long currentTimestamp, long duration) {
        return currentTimestamp - timestamp > duration;
    }
    /**
     * Only beacons on lastFloorId count. Each beacon with a nonzero distance adds its coordinates
     * with weight 1 / d squared. Example: beacons at (0, 0) with d = 1 and (4, 0) with d = 2 weigh
     * 1 and 0.25, giving x = 1 / 1.25 = 0.8.
     */
    public static Position calculatePosition(double lastX, double lastY, int lastFloorId, List<Beacon> beaconList) {
        List useBeacon = new ArrayList<>();
        Position position = new Position();
        for (int index = 0; index < beaconList.size(); index++) {
            if (beaconList.get(index).floorId == lastFloorId) {
                useBeacon.add(beaconList.get(index));
            }
        }
        // Ends as the smallest nonzero beacon distance, or 99 when no beacon contributes; it
        // becomes position.distance.
        double maxDistance = 99;
        double distanceSum = 0;
        double distanceXSum = 0;
        double distanceYSum = 0;
        for (int index = 0; index < useBeacon.size(); index++) {
            double distance = ((Beacon)useBeacon.get(index)).getdistance();
            // A zero distance is skipped, which keeps the weights from dividing by zero.
            if (distance != 0) {
                distanceXSum += (double)((Beacon)useBeacon.get(index)).x / (distance*distance);
                distanceYSum += (double)((Beacon)useBeacon.get(index)).y / (distance*distance);
                distanceSum += 1 / (distance*distance);
                if (((Beacon)useBeacon.get(index)).getdistance() < maxDistance) {
                    maxDistance = distance;
                }
            }
        }
        if (distanceSum != 0) {
            double positionXEstimate = distanceXSum / distanceSum;
            double positionYEstimate = distanceYSum / distanceSum;
            double distanceOffsetSquare = (positionXEstimate - lastX) * (positionXEstimate - lastX) + (positionYEstimate - lastY) * (positionYEstimate - lastY);
            // Moves of 1 unit or less from the last fix are ignored to damp jitter. The exception
            // is a last fix at the origin, which is treated as having no fix yet.
            if (Math.sqrt(distanceOffsetSquare) > 1 || (lastX == 0 && lastY == 0)) {
                position.x = positionXEstimate;
                position.y = positionYEstimate;
            } else {
                position.x = lastX;
                position.y = lastY;
            }
        } else {
            position.x = lastX;
            position.y = lastY;
        }
        position.floorId = lastFloorId;
        position.distance = maxDistance;
        return position;
    }

    /**
     * Mutates the Beacon objects passed in, because the weighted branch appends to each chosen
     * beacon's rssiChain, so RSSI history only builds up when the same beacon objects are passed
     * again. With isNearest, the result is the matched beacon with the strongest RSSI plus a
     * distance from a fitted RSSI curve. Otherwise a floor is chosen and then weighted the same
     * way as calculatePosition.
     */
    public static Position calculatePositionWithScan(double lastX, double lastY, int lastFloorId, List<Beacon> beaconList, List<ScanData> scanDataList,boolean isNearest,int measuredRssiListLength) {
        List useBeacon = new ArrayList<>();
        Position position = new Position();
        int beaconFilterIndex;
        double distance;
        double maxDistance;
        double distanceSum;
        double distanceXSum;
        double distanceYSum;
        int index;
        double distanceOffsetSquare;
        double positionXEstimate;
        double positionYEstimate;
        if (isNearest) {
            // Starts at -100 so scans weaker than -100 never match. The test uses >=, so a later
            // scan with equal RSSI wins.
            int maxRssi = -100;
            position.x = 0;
            position.y = 0;
            for (int i = 0; i < scanDataList.size(); i++) {
                int rssi = scanDataList.get(i).rssi;
                if (rssi >= maxRssi) {
                    for (int j = 0; j < beaconList.size(); j++) {
                        // Scans and beacons are paired by minor and major only; the UUID is not
                        // compared.
                        if (scanDataList.get(i).minor == beaconList.get(j).minor) {
                            if (scanDataList.get(i).major == beaconList.get(j).major) {
                                position.x = beaconList.get(j).x;
                                position.y = beaconList.get(j).y;
                                position.floorId = beaconList.get(j).floorId;
                                // Ratio to the fixed -59 reference. Example: rssi -59 gives n = 1.
                                // 59 cubed is 205379, which mod 10 is 9, so d = 0.96 + 9 / 150 =
                                // 1.02 and the else branch gives 0.89978 * 1.02 + 0.103, about
                                // 1.02.
                                double n = rssi / -59.0;
                                double d = Math.pow(Math.abs(rssi), 3.0) % 10.0 / 150.0 + 0.96;
                                if (n < 1.0) {
                                    position.distance = Math.pow(n, 9.98) * d;
                                } else {
                                    position.distance = ((0.89978D * Math.pow(n, 9.000D) * d) + 0.103D);
                                }
                                maxRssi = rssi;
                            }
                        }
                    }
                }
            }
            // If no scan matched, x and y stay 0, and floorId and distance keep whatever Position
            // starts with.
            return position;
        } else {
            int maxFloorIdRssi = -100;
            // Despite its name this holds the floor id of the strongest matched scan, and it stays
            // at floor 1 when nothing matches.
            int maxRssi = 1;
            for (int i = 0; i < scanDataList.size(); i++) {
                for (int j = 0; j < beaconList.size(); j++) {
                    if (scanDataList.get(i).minor == beaconList.get(j).minor && scanDataList.get(i).major == beaconList.get(j).major) {
                        int rssi = scanDataList.get(i).rssi;
                        if (rssi >= maxFloorIdRssi) {
                            maxRssi = beaconList.get(j).floorId;
                            maxFloorIdRssi = rssi;
                        }
                    }
                }
            }
            for (index = 0; index < beaconList.size(); index++) {
                if (beaconList.get(index).floorId == maxRssi) {
                    useBeacon.add(beaconList.get(index));
                }
            }
            for (index = 0; index < useBeacon.size(); index++) {
                // Trims the oldest readings first, so after the append below the chain holds at
                // most measuredRssiListLength entries, for a length of 1 or more.
                while (((Beacon)useBeacon.get(index)).rssiChain.size() >= measuredRssiListLength) {
                    ((Beacon)useBeacon.get(index)).rssiChain.removeFirst();
                }
                beaconFilterIndex = 0;
                boolean found = false;
                // Takes the first scan for this beacon with RSSI strictly between -100 and 0; any
                // other reading counts as missed.
                for (int j = 0; j < scanDataList.size(); j++) {
                    if (((Beacon)useBeacon.get(index)).minor == scanDataList.get(j).minor) {
                        if (((Beacon)useBeacon.get(index)).major == scanDataList.get(j).major
                                && scanDataList.get(j).rssi > -100 && scanDataList.get(j).rssi < 0) {
                            beaconFilterIndex = j;
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    ((Beacon)useBeacon.get(index)).rssiChain.addLast((double)scanDataList.get(beaconFilterIndex).rssi);
                    ((Beacon)useBeacon.get(index)).measuredPower = -59;
                } else {
                    ((Beacon)useBeacon.get(index)).rssiChain.addLast(0.0);
                }
            }
            // Same weighting as calculatePosition, but the default closest distance here is 12
            // instead of 99.
            maxDistance = 12;
            distanceSum = 0;
            distanceXSum = 0;
            distanceYSum = 0;
            for (index = 0; index < useBeacon.size(); index++) {
                distance = ((Beacon)useBeacon.get(index)).getdistance();
                if (distance != 0) {
                    distanceXSum += (double)((Beacon)useBeacon.get(index)).x / (distance*distance);
                    distanceYSum += (double)((Beacon)useBeacon.get(index)).y / (distance*distance);
                    distanceSum += 1 / (distance*distance);
                    if (((Beacon)useBeacon.get(index)).getdistance() < maxDistance) {
                        maxDistance = distance;
                    }
                }
            }
            if (distanceSum != 0) {
                positionXEstimate = distanceXSum / distanceSum;
                positionYEstimate = distanceYSum / distanceSum;
                distanceOffsetSquare = (positionXEstimate - lastX) * (positionXEstimate - lastX) + (positionYEstimate - lastY) * (positionYEstimate - lastY);
                if (Math.sqrt(distanceOffsetSquare) > 1 || (lastX == 0 && lastY == 0)) {
                    position.x = positionXEstimate;
                    position.y = positionYEstimate;
                } else {
                    position.x = lastX;
                    position.y = lastY;
                }
                // The chosen floor is reported only when some beacon contributed; otherwise the
                // last floor is kept.
                position.floorId = maxRssi;
            } else {
                position.x = lastX;
                position.y = lastY;
                position.floorId = lastFloorId;
            }
            position.distance = maxDistance;
            return position;
        }
    }
    private static String removeAndroidMarker(String input) {
        return input.replace("Android", "");
    }
    /**
     * Can be called even if start never ran, because the IllegalArgumentException from an
     * unregistered receiver is ignored.
     */
    public final void stop() {
        try {
            this.context.unregisterReceiver(this.stateReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        try {
            this.stopScan();
            // The thread is quit only when scanning was active. quitSafely still handles messages
            // that are already due.
            if (this.scanning && this.handlerThread != null) {
                this.scanning = false;
                this.handlerThread.quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.scanning = false;
        try {
            if (this.handler != null) {
                // Drops the pending ScanHandler message chain and any delayed restart task.
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * The interval is in milliseconds and is updated even while scanning, which changes the pace
     * of the running handler. The state receiver is registered on every call, including repeat
     * calls.
     */
    public final void start(long interval) {
        this.scanInterval = interval;
        if (!this.scanning) {
            this.scanning = true;
            // A HandlerThread cannot be started twice, so after a stop a fresh one replaces the
            // finished one.
            if (this.handlerThread.getState() != Thread.State.NEW) {
                this.handlerThread = new HandlerThread("BLE");
            }
            this.handlerThread.start();
            // getLooper blocks until the new thread has prepared its looper.
            this.handler = new ScanHandler(this, this.handlerThread.getLooper());
            // Code 9 has no special meaning, because ScanHandler treats every message the same
            // way.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(9), this.scanInterval);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        this.context.registerReceiver(this.stateReceiver, filter);
    }
    public final void startScan() {
        // Does nothing when there is no adapter or Bluetooth is off.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
            if (isLollipop()) {
                this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
                // Scan mode 2 is SCAN_MODE_LOW_LATENCY. The empty filter matches every
                // advertisement, and the callbacks pick out beacons later.
                ScanSettings settings = new ScanSettings.Builder().setScanMode(2).build();
                if (this.leScanner != null) {
                    ScanFilter filter = new ScanFilter.Builder().build();
                    List<ScanFilter> filters = new ArrayList<ScanFilter>();
                    filters.add(filter);
                    this.leScanner.startScan(filters, settings, this.scanCallback);
                    return;
                }
                // No scan starts when the adapter returns no LE scanner.
                return;
            }
            this.bluetoothAdapter.startLeScan(this.leScanCallback);
        }
    }

    /**
     * Needs start to have created the handler first. The scan resumes after 5000 ms through
     * ScanRestartTask, and stop cancels it if it is still pending.
     */
    public final void restartScan() {
        this.stopScan();
        this.handler.postDelayed(new ScanRestartTask(this), 5000);
    }
    public final void stopScan() {
        try {
            // Stops whichever API startScan used, chosen by the same API level test. Errors are
            // printed, not thrown.
            if (isLollipop()) {
                if (this.leScanner!=null) {
                    this.leScanner.stopScan(this.scanCallback);
                }
            } else if (this.bluetoothAdapter != null) {
                this.bluetoothAdapter.stopLeScan(this.leScanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
