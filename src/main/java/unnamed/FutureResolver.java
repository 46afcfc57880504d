/*
 * Schedules the completer of a delegating scheduled future and returns the ScheduledFuture of that
 * scheduled run, which the delegating future forwards delay, ordering and cancellation to.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface FutureResolver {
    ScheduledFuture schedule(Object completer);
}
