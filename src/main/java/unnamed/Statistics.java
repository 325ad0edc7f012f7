/*
 * Running totals for one motion cycle between upward crossings. Max and min start at -100 and 100
 * so the first sample replaces both.
 */
package unnamed;

final class Statistics {
    float energy;
    float maxValue;
    float minValue;
    float totalDuration;
    float weightedValueSum;

    private Statistics(MotionDetector detector) {
        this.maxValue = -100.0f;
        this.minValue = 100.0f;
    }

    Statistics(MotionDetector detector, byte b) {
        this(detector);
    }
}
