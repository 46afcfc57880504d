/*
 * Stand-in for the per-axis velocity spring of SpringPair: compute(velocity) gives the limited value
 * (here the velocity unchanged).
 */
package unnamed;

public class SpringAnimator {
    /** The per-axis sample ring of Compose's VelocityTracker1D (UiHelpers' velocity feed): time/value pairs, sampleCount the next slot. */
    public final Object[] samples = new Object[20];
    public int sampleCount;

    /** Adds one (time, value) sample to the ring. */
    public void addSample(long timeMillis, float value) {
        samples[sampleCount] = new long[] {timeMillis, Float.floatToRawIntBits(value)};
        sampleCount = (sampleCount + 1) % samples.length;
    }

    public float compute(float velocity) {
        return velocity;
    }
}
