/*
 * Stand-in for Compose's snapshot globals (SnapshotKt's private lock and globalWriteObservers) as the copied
 * write-observer lambda (LambdaDispatcher kind 13) reads them: the lock and the registered observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public static final Object LOCK = new Object();
    public static final List<Object> listeners = new ArrayList<>();

    private Registry() {
    }
}
