package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SlidingWindowTest {
    private final MotionDetector detector = new MotionDetector(null);

    @Test
    public void averageIsWeightedByDurationAndDropsSamplesOutsideTheWindow() {
        SlidingWindow window = new SlidingWindow(detector, 1.0f);
        window.addSample(new Sample(detector, 0.5f, 2f));
        window.addSample(new Sample(detector, 0.25f, 5f));
        assertEquals((1f + 1.25f) / 0.75f, window.average, 1e-5f);
        window.addSample(new Sample(detector, 0.5f, 8f));
        assertEquals((1f + 1.25f + 4f) / 1.25f, window.average, 1e-5f);
        // the window now holds more than a second: the oldest sample goes before the next one comes in
        window.addSample(new Sample(detector, 0.5f, 0f));
        assertEquals((1.25f + 4f) / 1.25f, window.average, 1e-5f);
    }
}
