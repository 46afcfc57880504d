/*
 * Stand-in for Compose's VelocityTracker as the copied velocity feed (UiHelpers.addPointerInputChange) sees it:
 * one sample ring per axis (springX for x, springY for y), the time of the last move sample, and
 * addSample(time, packed offset) that feeds both axes.
 */
package unnamed;

public class PointerVelocityTracker {
    public final SpringAnimator springX = new SpringAnimator();
    public final SpringAnimator springY = new SpringAnimator();
    public long lastSampleTime;

    public void addSample(long timeMillis, long packedOffset) {
        springX.addSample(timeMillis, Float.intBitsToFloat((int) (packedOffset >> 32)));
        springY.addSample(timeMillis, Float.intBitsToFloat((int) (packedOffset & 0xFFFFFFFFL)));
    }
}
