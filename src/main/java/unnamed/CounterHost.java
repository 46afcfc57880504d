/*
 * Holds a click counter that coroutines bump atomically (BackgroundTaskCoroutine kind 16).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterHost {
    public final AtomicInteger clicks = new AtomicInteger();
}
