/*
 * Holds the latest motion detection flag and its wall-clock time in milliseconds.
 */
package unnamed;

public final class DetectResult {
    public boolean detected;
    public long timestamp;

    @Override
    public final String toString() {
        return "DetectResult{isDetected=" + detected + ", timestamp=" + timestamp + '}';
    }
}
