/*
 * An entry of the ad scheduler's queue (TaskScheduler.QUEUE): the load request and the route it
 * loads for. Drained entries are cleared and go back to POOL for reuse.
 */
package unnamed;

import androidx.core.util.Pools;

public final class AdLoadItem {
    public static final Pools.SynchronizedPool<AdLoadItem> POOL = new Pools.SynchronizedPool<>(8);

    public Request request;
    public NavigationGraphRoute route;
}
