/*
 * Robolectric tests that run the positioning library the way its callers do and check the first
 * position each route reports. Each test starts from the same two-beacon station list for map m1,
 * floor 1. That list is written to the app's files directory in setUp, copied to a fingerprint
 * file, or served by a local HTTP server. Scan batches come either through a captured radio
 * ScanCallback fed with raw advertisements or straight into the library's scan listeners. The
 * static helpers scan, scans, scanResult and idleScanThread are shared with PositionRulesTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.galnotia.locationlib.LocationUtils;
import com.galnotia.locationlib.OfflineLocationUtils;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.bean.ScanData;
import com.galnotia.locationlib.ble.PositionListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The library's jobs, joined the way the app and the library's own classes join them. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * Kept in upper case with dashes; scanResult strips the dashes and turns each hex pair into
     * one of the 16 UUID bytes of the advertisement.
     */
    static final String UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    /** Map m1, floor 1: beacon 1/1 at (10, 10), beacon 1/2 at (30, 10). */
    static final String STATIONS = "[{uuid:'" + UUID + "',major:1,minor:1,x:10,y:10,floorId:1},"
            + "{uuid:'" + UUID + "',major:1,minor:2,x:30,y:10,floorId:1}]";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * CopyOnWriteArrayList, because results may be added from threads other than the test's, such
     * as the looper thread named BLE that idleScanThread drives.
     */
    private final List<Position> fixes = new CopyOnWriteArrayList<>();
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private final List<double[]> points = new CopyOnWriteArrayList<>();
    /**
     * Stores x, y, floorId and status, in that order, as one double[4] per report, which is the
     * shape the offline and online tests compare against.
     */
    private final PositionListener pointListener =
            (x, y, floorId, direction, status, distance) -> points.add(new double[]{x, y, floorId, status});

    @Before
    public void setUp() throws Exception {
        // The UUID list is static, so a value set by one test would otherwise carry into the next.
        BeaconUuids.uuids = new String[0];
        // The folder and file name match the "stations" directory and map id "m1" that the
        // LocationUtils tests pass in.
        write(new File(context.getFilesDir(), "stations/m1.json"), STATIONS);
    }

    @Test
    public void radioScansGiveTheAppListenerAPosition() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // as the app's manager.LocationHelper does
        LocationUtils utils = new LocationUtils((p, direction, code) -> {
            fixes.add(p);
            codes.add(code);
        }, context, "stations", "m1");
        utils.init();
        utils.enableAbsoluteStatic();
        utils.start();

        // iterator().next() throws NoSuchElementException if the calls above registered no scan
        // callback with the shadow scanner.
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Beacon 1/1 at -50 is heard far stronger than 1/2 at -75, so the expected first fix is
        // beacon 1/1's spot, (10, 10).
        callback.onScanResult(1, scanResult(adapter, "AA:BB:CC:DD:EE:01", UUID, 1, 1, -50));
        callback.onScanResult(1, scanResult(adapter, "AA:BB:CC:DD:EE:02", UUID, 1, 2, -75));
        idleScanThread(1000);

        assertEquals(Arrays.asList(0), codes);
        assertEquals(10, fixes.get(0).x, 1e-9);
        assertEquals(10, fixes.get(0).y, 1e-9);
        assertEquals("m1", fixes.get(0).mapId);
    }

    @Test
    public void orientationSensorGivesTheHeadingToTheDirectionListenerAndToEachPosition() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is registered with the shadow SensorManager before init(); the event's first
        // value, 90, is the heading both listeners are expected to receive.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensorManager).addSensor(orientation);
        float[] heading = new float[1];
        List<Float> directions = new ArrayList<>();
        LocationUtils utils = new LocationUtils((p, direction, code) -> directions.add(direction), context, "stations", "m1");
        utils.setDirectionListener(direction -> heading[0] = direction);
        utils.init();

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{90f, 0f, 0f}).build());
        // Feeds one batch straight into the fallback listener with no radio, so the position
        // callback runs once and is expected to carry the last heading, 90.
        new LocationFallbackScanListener(utils).onScanData(scans(-50, -75));

        assertEquals(90f, heading[0], 0f);
        assertEquals(Arrays.asList(90f), directions);
    }

    @Test
    public void offlineFingerprintFileGivesAPosition() throws Exception {
        File file = new File(context.getFilesDir(), "fingerprint.json");
        write(file, STATIONS);
        OfflineLocationUtils utils = new OfflineLocationUtils(context, file.getPath(), "m1", pointListener);
        // Signals reversed from the other tests: beacon 1/2 at -50 is the stronger, giving x 30, y
        // 10, floor 1 and status 0.
        new OfflineScanListener(utils).onScanData(scans(-75, -50));

        assertEquals(1, points.size());
        assertTrue(Arrays.equals(new double[]{30, 10, 1, 0}, points.get(0)));
    }

    @Test
    public void onlineStationsFromTheServerGiveAPosition() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stations/m1.json", exchange -> {
            byte[] body = STATIONS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/stations";
            LocationUtils utils = new LocationUtils(context, baseUrl, "m1", pointListener);
            // The stations arrive from the server on another thread, so this waits up to 100 × 50
            // ms = 5 s for m1 to appear in the helper's stationBeaconList; if it never does, the
            // scan below finds no stations and the asserts fail.
            for (int i = 0; i < 100 && !LocationUtils.getHelper(utils).stationBeaconList.containsKey("m1"); i++) {
                Thread.sleep(50);
            }
            new LocationScanListener(utils).onScanData(scans(-50, -75));
        } finally {
            // Stopped in finally, with no delay, so the server's thread ends even if waiting or
            // scanning throws.
            server.stop(0);
        }
        assertEquals(1, points.size());
        assertTrue(Arrays.equals(new double[]{10, 10, 1, 0}, points.get(0)));
    }

    /** One scan batch: beacon 1/1 and beacon 1/2 at the given signal strengths. */
    static List<ScanData> scans(int rssi1, int rssi2) {
        return Arrays.asList(scan(1, 1, rssi1), scan(1, 2, rssi2));
    }

    static ScanData scan(int major, int minor, int rssi) {
        ScanData data = new ScanData();
        data.UUID = UUID;
        data.major = major;
        data.minor = minor;
        data.rssi = rssi;
        return data;
    }

    /** An iBeacon advertisement (flags, then Apple's 0x02 0x15 frame) as the radio reports it. */
    static ScanResult scanResult(BluetoothAdapter adapter, String address, String uuid, int major, int minor, int rssi) {
        // 30 bytes: the 9-byte head, 16 UUID bytes at 9 to 24, major at 25 and 26, minor at 27 and
        // 28, and one last byte at 29.
        byte[] bytes = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, bytes, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            // Each pair of hex digits becomes one byte; a pair such as "A4" parses to 164, and the
            // cast stores it as -92.
            bytes[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Big-endian, high byte first: major 1 gives 0x00 then 0x01, and the casts keep only the
        // low 8 bits, so values above 65535 would wrap.
        bytes[25] = (byte) (major >> 8);
        bytes[26] = (byte) major;
        bytes[27] = (byte) (minor >> 8);
        bytes[28] = (byte) minor;
        bytes[29] = (byte) -59;
        // getRemoteDevice throws IllegalArgumentException for an address that is not a valid MAC;
        // the signal strength is passed beside the parsed record, with timestamp 0.
        return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(bytes), rssi, 0);
    }

    static void idleScanThread(long millis) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only loopers whose thread is named BLE are advanced, by the given span of looper
            // time, so delayed work posted there runs before the caller asserts.
            if ("BLE".equals(looper.getThread().getName())) {
                shadowOf(looper).idleFor(Duration.ofMillis(millis));
            }
        }
    }

    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
