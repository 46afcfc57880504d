/*
 * A usage period entry whose per-mode values can be walked (CoroutineAction kind 17 merges day
 * entries into week or month entries this way).
 */
package unnamed;

public interface EntryVisitable {
    /** Hands every time mode's (id, duration, count) of this entry to the merger. */
    void forEach(EntryMerger merger);
}
