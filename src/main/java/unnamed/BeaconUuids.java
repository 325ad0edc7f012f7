package unnamed;

/**
 * 扫描过滤用的 UUID 和默认混合权重
 */
public final class BeaconUuids {
    /**
     * Scans keep only beacons with one of these UUIDs (case-insensitive). setScanUuids sets them;
     * BeaconStationLoader adds the UUIDs of the stations it loads.
     */
    public static volatile String[] uuids = new String[0];
    /**
     * {current, new}: step weights apply while isMotionDetected() is true, smooth weights otherwise.
     */
    public static float[] defaultStepWeights = {0.8f, 0.2f};
    public static float[] defaultSmoothWeights = {0.5f, 0.5f};
}
