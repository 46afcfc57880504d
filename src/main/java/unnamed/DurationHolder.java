/*
 * Reading side of a per-time-mode duration table (LongValueTable): the duration stored for a mode
 * id, or the default when the mode has none.
 */
package unnamed;

public interface DurationHolder {
    long getDuration(long modeId, long defaultValue);
}
