/*
 * Stand-in for Firebase components' package-private LazySet (the set-valued component provider):
 * providers added before the set is first read wait in pendingProviders; once values exists, a new
 * provider is resolved at once and its value added (TaskRunnable kind 9 is LazySet.add).
 * ComponentHost.kt's `SetProvider()` is this role too (unnamed.SetProvider is FlagResolver's tag set).
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySet {
    public volatile Set pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap());
    public volatile Set values = null;
}
