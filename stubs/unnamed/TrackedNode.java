/*
 * Stand-in for the node base class VisibilityTracker extends (Compose Modifier.Node role: onStart
 * when attached, onStop when detached).
 */
package unnamed;

public abstract class TrackedNode {
    public abstract void onStart();

    public abstract void onStop();
}
