/*
 * Stand-in for the library-private scroll step that DispatchLambda2 kind 23 builds for a scroll
 * orientation: the orientation and the offset along it (0 for the initial step).
 */
package unnamed;

public final class OrientationStep {
    public final ScrollOrientation orientation;
    public final float offset;

    public OrientationStep(ScrollOrientation orientation, float offset) {
        this.orientation = orientation;
        this.offset = offset;
    }

    /** The orientation an OrientationStep is built for (vertical or horizontal). */
    public enum ScrollOrientation {
        VERTICAL, HORIZONTAL
    }
}
