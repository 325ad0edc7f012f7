package unnamed;

import android.content.Context;

import com.galnotia.locationlib.LocationHelper;
import com.galnotia.locationlib.bean.Beacon;
import com.galnotia.locationlib.ble.PositionListener2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 加载各地图的基站信标。
 * A path is an http(s) base address, a directory or a file; a relative one lies under the app's
 * files directory. An address or directory holds one "<mapId>.json" per map, a file is the data
 * itself. The data is a JSON array of {uuid, major, minor, x, y, floorId[, mapId]}; an entry with
 * a mapId belongs to that map only. The offline path comes first, the default path is the
 * fallback. A map found in neither is reported to the listener with code 2. Each map's list is
 * built in full before it is put, as getPosition reads the map on the scan thread.
 */
public final class BeaconStationLoader {

    public static void load(PositionListener2 listener, Map<String, List<Beacon>> stations, Context context,
                            String defaultPath, String... mapIds) {
        load(listener, stations, context, null, defaultPath, mapIds);
    }

    public static void load(final PositionListener2 listener, final Map<String, List<Beacon>> stations,
                            Context context, final String offlinePath, final String defaultPath,
                            String... mapIds) {
        if (mapIds == null) {
            return;
        }
        final File filesDir = context.getFilesDir();
        for (final String mapId : mapIds) {
            if (isUrl(offlinePath) || isUrl(defaultPath)) {
                // The constructor runs on the main thread: network reads go to their own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadMap(listener, stations, filesDir, offlinePath, defaultPath, mapId);
                    }
                }, "BeaconStationLoader").start();
            } else {
                loadMap(listener, stations, filesDir, offlinePath, defaultPath, mapId);
            }
        }
    }

    private static void loadMap(PositionListener2 listener, Map<String, List<Beacon>> stations, File filesDir,
                                String offlinePath, String defaultPath, String mapId) {
        List<Beacon> beacons = read(filesDir, offlinePath, mapId);
        if (beacons.isEmpty()) {
            beacons = read(filesDir, defaultPath, mapId);
        }
        if (beacons.isEmpty()) {
            if (listener != null) {
                listener.onPositionChange(LocationHelper.createDefaultPosition(), 0, 2);
            }
            return;
        }
        addUuids(beacons);
        stations.put(mapId, beacons);
    }

    private static List<Beacon> read(File filesDir, String path, String mapId) {
        List<Beacon> beacons = new ArrayList<Beacon>();
        if (path == null || path.isEmpty() || mapId == null) {
            return beacons;
        }
        try {
            InputStream in;
            if (isUrl(path)) {
                in = new URL(path.replaceAll("/+$", "") + "/" + mapId + ".json").openStream();
            } else {
                File file = new File(path);
                if (!file.isAbsolute()) {
                    file = new File(filesDir, path);
                }
                if (file.isDirectory()) {
                    file = new File(file, mapId + ".json");
                }
                if (!file.isFile()) {
                    return beacons;
                }
                in = new FileInputStream(file);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (!item.optString("mapId", mapId).equals(mapId)) {
                    continue;
                }
                Beacon beacon = new Beacon();
                beacon.uuid = item.optString("uuid", null);
                beacon.major = item.getInt("major");
                beacon.minor = item.getInt("minor");
                beacon.x = item.getDouble("x");
                beacon.y = item.getDouble("y");
                beacon.floorId = item.getInt("floorId");
                beacons.add(beacon);
            }
        } catch (Exception e) {
            e.printStackTrace();
            beacons.clear();
        }
        return beacons;
    }

    private static synchronized void addUuids(List<Beacon> beacons) {
        Set<String> uuids = new HashSet<String>(Arrays.asList(BeaconUuids.uuids));
        for (Beacon beacon : beacons) {
            if (beacon.uuid != null) {
                uuids.add(beacon.uuid);
            }
        }
        BeaconUuids.uuids = uuids.toArray(new String[0]);
    }

    private static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
