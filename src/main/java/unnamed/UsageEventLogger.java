/*
 * Receives the power-history samples HistoryStore.loadHistory walks, oldest first, ending with
 * a sample of the current state. The event object is reused between calls.
 */
package unnamed;

public interface UsageEventLogger {
    void log(UsageEvent event);
}
