/*
 * Reading side of a per-time-mode count table (IntValueTable): the count stored for a mode id, or
 * the default when the mode has none. The default comes first, as the callers pass it.
 */
package unnamed;

public interface CountSource {
    int getCount(int defaultValue, long modeId);
}
