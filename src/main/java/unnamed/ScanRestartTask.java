/*
 * Runnable posted by restartScan that starts the scan again on the scanner's handler thread.
 */
package unnamed;

final class ScanRestartTask implements Runnable {
    private BeaconScanner scanner;

    ScanRestartTask(BeaconScanner beaconScanner) {
        this.scanner = beaconScanner;
    }

    @Override
    public final void run() {
        this.scanner.startScan();
    }
}
