/*
 * Robolectric tests of the rules behind each reported position, driven by hand rather than from a
 * file or a server. Most tests build a LocationHelper, fill its stationBeaconList by map id and
 * feed batches to getPosition. They then compare the recorded copies of each position and its
 * code, in order. The rest drive BeaconScanner directly: its chain code, its LollipopScanCallback
 * with advertisements built by LocationJobsTest, and its start() against Bluetooth state
 * broadcasts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LocationJobsTest.UUID;
import static unnamed.LocationJobsTest.scan;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.galnotia.locationlib.LocationHelper;
import com.galnotia.locationlib.LocationUtils;
import com.galnotia.locationlib.bean.Beacon;
import com.galnotia.locationlib.bean.Position;
import com.galnotia.locationlib.bean.ScanData;
import com.galnotia.locationlib.ble.PositionListener2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the positioning jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PositionRulesTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /** Copies of each reported position, and its code. */
    private final List<Position> fixes = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Copies each field, so an entry keeps the values it was reported with even if the same
     * Position object is passed again and changed.
     */
    private final PositionListener2 listener = (p, direction, code) -> {
        Position copy = new Position();
        copy.x = p.x;
        copy.y = p.y;
        copy.floorId = p.floorId;
        copy.mapId = p.mapId;
        copy.distance = p.distance;
        fixes.add(copy);
        codes.add(code);
    };

    @Before
    public void setUp() {
        BeaconUuids.uuids = new String[0];
    }

    @Test
    public void missingStationsOrAnEmptyScanGiveNoPosition() {
        // Built directly, not through helper(), so reports made during construction stay in the
        // lists; the three expected codes come from construction and the two calls together.
        LocationHelper helper = new LocationHelper(listener, context, "no-such-dir", new String[]{"m1"});
        helper.getPosition(Collections.singletonList(scan(1, 1, -50)));
        // Stations are put in only after the first call, so that call has none for m1, and the
        // empty batch after it has stations but nothing heard.
        helper.stationBeaconList.put("m1", Arrays.asList(beacon(1, 10, 10, 1)));
        helper.getPosition(Collections.emptyList());

        assertEquals(Arrays.asList(2, 4, 4), codes);
        assertEquals(20, fixes.get(2).distance, 0);
    }

    @Test
    public void firstFixIsTheNearestBeaconOfTheClosestMapAndNeedsNonZeroCoordinates() {
        LocationHelper helper = helper("m1", "m2");
        helper.stationBeaconList.put("m1", Arrays.asList(beacon(1, 10, 10, 1)));
        helper.stationBeaconList.put("m2", Arrays.asList(beacon(5, 0, 5, 1)));
        // beacon 1/5 of m2 is the closer one, but it stands at x = 0
        helper.getPosition(Arrays.asList(scan(1, 1, -70), scan(1, 5, -50)));
        // The test expects code 1 for the first call and a fix on m1 at x 10, with code 0, for
        // this one.
        helper.getPosition(Arrays.asList(scan(1, 1, -70)));

        assertEquals(Arrays.asList(1, 0), codes);
        assertEquals("m1", fixes.get(1).mapId);
        assertEquals(10, fixes.get(1).x, 0);
    }

    @Test
    public void onTheCurrentMapTheWeightedCentroidIsBlendedAndFarFixesAreRejected() {
        LocationHelper helper = helper("m1");
        helper.stationBeaconList.put("m1", Arrays.asList(beacon(1, 10, 10, 1), beacon(2, 30, 10, 1)));
        helper.getPosition(Arrays.asList(scan(1, 1, -50), scan(1, 2, -75)));
        // beacon 2 now much stronger: the centroid lies next to it, and the default
        // smooth weights {0.5, 0.5} take half of the way from (10, 10)
        helper.getPosition(Arrays.asList(scan(1, 1, -75), scan(1, 2, -50)));
        // Worked: with the centroid x close to 30, 0.5 × 10 + 0.5 × 30 = 20, hence the 0.1
        // tolerance; both beacons have y 10, so y stays 10.
        assertEquals(20, fixes.get(1).x, 0.1);
        assertEquals(10, fixes.get(1).y, 1e-6);
        // then only faint signals: the chains' averages keep the first one near enough,
        // the second one puts the nearest beacon 10 m or more away
        for (int i = 0; i < 2; i++) {
            helper.getPosition(Arrays.asList(scan(1, 1, -95), scan(1, 2, -95)));
        }
        // Four reports: the first fix, the blended one, the first faint batch, and code 1 for the
        // second faint batch.
        assertEquals(Arrays.asList(0, 0, 0, 1), codes);
    }

    @Test
    public void anotherFloorIsTakenOnlyAfterSevenReportsInARow() {
        LocationHelper helper = helper("m1");
        helper.stationBeaconList.put("m1", Arrays.asList(beacon(1, 10, 10, 1), beacon(3, 50, 50, 2)));
        helper.getPosition(Arrays.asList(scan(1, 1, -50)));
        for (int i = 0; i < 7; i++) {
            helper.getPosition(Arrays.asList(scan(1, 1, -80), scan(1, 3, -50)));
        }
        List<Integer> floors = new ArrayList<>();
        for (Position p : fixes) {
            floors.add(p.floorId);
        }
        // Eight reports: the first fix and six batches stay on floor 1, and only the seventh in a
        // row moves the fix to floor 2, onto beacon 1/3 at x 50.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 2), floors);
        assertEquals(50, fixes.get(7).x, 0);
    }

    @Test
    public void rssiChainsShrinkToTheCarModeLength() {
        List<Beacon> beacons = Arrays.asList(beacon(1, 10, 10, 1), beacon(2, 30, 10, 1));
        List<ScanData> scans = Arrays.asList(scan(1, 1, -60));
        for (int i = 0; i < 6; i++) {
            // Six calls with 5 as the last argument add six readings; the single call with 3
            // afterwards is expected to leave three entries per chain.
            BeaconScanner.calculatePositionWithScan(10, 10, 1, beacons, scans, false, 5);
        }
        BeaconScanner.calculatePositionWithScan(10, 10, 1, beacons, scans, false, 3);
        assertEquals(Arrays.asList(-60.0, -60.0, -60.0), beacons.get(0).rssiChain);
        // beacon 2 was never heard: only "not seen" entries, so no distance
        assertEquals(Arrays.asList(0.0, 0.0, 0.0), beacons.get(1).rssiChain);
        assertEquals(0, beacons.get(1).getdistance(), 0);
    }

    @Test
    public void scansKeepOnlyTheSetUuidsAndAverageRepeatedSightings() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BeaconScanner scanner = new BeaconScanner(context, list -> { });
        // The callback hands each advertisement to this scanner; with the UUID list still empty
        // from setUp, the first one is expected to be dropped.
        LollipopScanCallback callback = new LollipopScanCallback(scanner);
        callback.onScanResult(1, LocationJobsTest.scanResult(adapter, "AA:BB:CC:DD:EE:01", UUID, 1, 1, -60));
        assertTrue(scanner.devices.isEmpty());

        // The list is set in lower case, yet the next advertisements, built from the upper-case
        // constant, are expected to pass.
        LocationUtils.setScanUuids(UUID.toLowerCase());
        callback.onScanResult(1, LocationJobsTest.scanResult(adapter, "AA:BB:CC:DD:EE:01", UUID, 1, 1, -60));
        callback.onScanResult(1, LocationJobsTest.scanResult(adapter, "AA:BB:CC:DD:EE:01", UUID, 1, 1, -80));
        // Two sightings from one address are kept as one device under that address, with rssi (-60
        // + -80) / 2 = -70.
        assertEquals(-70, scanner.devices.get("AA:BB:CC:DD:EE:01").rssi);
    }

    @Test
    public void scanningFollowsTheBluetoothSwitch() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BeaconScanner scanner = new BeaconScanner(context, list -> { });
        scanner.start(1000);

        // Only the broadcast changes; the shadow adapter stays enabled throughout, so the scanner
        // is expected to act on the broadcast state alone.
        switchBluetooth(BluetoothAdapter.STATE_TURNING_OFF);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        switchBluetooth(BluetoothAdapter.STATE_ON);
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        switchBluetooth(BluetoothAdapter.STATE_TURNING_OFF);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    private void switchBluetooth(int state) {
        // Idling the main looper delivers the broadcast to its receivers before the caller checks
        // the scanner.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    private LocationHelper helper(String... mapIds) {
        // No stations folder is given, and the lists are cleared after construction, so only
        // reports from the test's own getPosition calls are compared.
        LocationHelper helper = new LocationHelper(listener, context, null, mapIds);
        fixes.clear();
        codes.clear();
        return helper;
    }

    /**
     * Every beacon gets major 1, the same major these tests pass to scan, so beacons and sightings
     * differ only by minor.
     */
    private static Beacon beacon(int minor, double x, double y, int floorId) {
        Beacon beacon = new Beacon();
        beacon.major = 1;
        beacon.minor = minor;
        beacon.x = x;
        beacon.y = y;
        beacon.floorId = floorId;
        return beacon;
    }
}
