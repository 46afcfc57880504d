/*
 * Stand-in for launching a coroutine in a node's scope (kotlinx launch on Modifier.Node
 * coroutineScope role), used by the VisibilityTracker copy that nothing constructs.
 */
package unnamed;

public final class NodeLaunch {
    private NodeLaunch() {
    }

    public static TrackerJob launch(Object node, Object block) {
        throw new UnsupportedOperationException("NodeLaunch stand-in");
    }
}
