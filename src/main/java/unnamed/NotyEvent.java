/*
 * One posted notification handed from NotyListenerSrvc to its post handler: package, post time,
 * title and text. Instances are reused through pool; the handler releases each one after use.
 */
package unnamed;

import androidx.core.util.Pools;

public final class NotyEvent {
    public static final Pools.SynchronizedPool<NotyEvent> pool = new Pools.SynchronizedPool<>(16);

    public String packageName;
    public long time;
    public String title;
    public String text;
}
