/*
 * Pairs a value with the time span, in seconds, over which it held, for duration-weighted
 * averages.
 */
package unnamed;

final class Sample {
    float duration;
    float value;

    public Sample(MotionDetector detector, float duration, float value) {
        this.duration = duration;
        this.value = value;
    }
}
