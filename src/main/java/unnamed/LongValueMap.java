/*
 * Map view of a per-time-mode duration table (LongValueTable): getOrDefault as the chart reads it.
 */
package unnamed;

public interface LongValueMap {
    long getOrDefault(long modeId, long defaultValue);
}
