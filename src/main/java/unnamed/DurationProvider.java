/*
 * Per-time-mode duration lookup of a usage-log entry (the same table as DurationHolder /
 * LongValueTable, under the name TimeModeUsageFragment's card reads it by).
 */
package unnamed;

public interface DurationProvider {
    long getDuration(long modeId, long defaultValue);
}
