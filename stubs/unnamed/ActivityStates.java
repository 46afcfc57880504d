/*
 * Stand-in for the library-private activity state checks that TypedWrapper's completion role uses:
 * active = not finishing, finished = destroyed.
 */
package unnamed;

public final class ActivityStates {
    private ActivityStates() {
    }

    public static boolean isActive(ManagedActivity activity) {
        return !activity.isFinishing();
    }

    public static boolean isFinished(ManagedActivity activity) {
        return activity.isDestroyed();
    }
}
