/*
 * Stand-in for the Compose velocity-limiting pair of springs (one per axis) that
 * TaggedValue2.calculateMaxVelocity reads; nothing sets them in the build.
 */
package unnamed;

public final class SpringPair {
    public Object xSpring;
    public Object ySpring;
}
