/*
 * Keeps a duration-weighted running average over roughly the last windowSize seconds of samples.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

final class SlidingWindow {
    private Queue<Sample> samples;
    private float windowSize;
    float average;
    private float totalWeight;
    private float weightedSum;


    public SlidingWindow(MotionDetector detector, float duration) {
        this.windowSize = duration;
        this.samples = new LinkedList<>();
    }

    /**
     * Old samples are evicted before the new one is added, so the window can exceed windowSize by
     * the newest sample. Example: with size 0.2 and 0.05 s samples it settles at about five
     * samples, 0.25 s. If totalWeight is 0 after the add, the average is NaN.
     */
    final void addSample(Sample sample) {
        while (this.totalWeight > this.windowSize) {
            Sample removedSample = this.samples.poll();
            if (removedSample != null) {
                this.totalWeight -= removedSample.duration;
                this.weightedSum -= removedSample.value * removedSample.duration;
            }
        }
        this.samples.offer(sample);
        this.totalWeight += sample.duration;
        this.weightedSum += sample.value * sample.duration;
        this.average = this.weightedSum / this.totalWeight;
    }
}
