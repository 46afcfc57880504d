/*
 * One power-history sample (pwr_history row): the time, the event and state flag word
 * (PackageRegistry.computeStateFlags / describeFlags) and the battery percent. HistoryStore.loadHistory
 * reuses one instance for every row it hands to a UsageEventLogger.
 */
package unnamed;

public final class UsageEvent {
    public long timestamp;
    public int flags;
    public byte level;
}
