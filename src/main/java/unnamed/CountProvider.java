/*
 * Per-time-mode count lookup of a usage-log entry (the same table as CountSource / IntValueTable,
 * under the name TimeModeUsageFragment's card reads it by).
 */
package unnamed;

public interface CountProvider {
    int getCount(int defaultValue, long modeId);
}
