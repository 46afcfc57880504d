/*
 * Stand-in for the paged-list entry SwitchTask kind 17 joins: its value, its key (may be null) and the index it
 * starts a page at (null when it starts none).
 */
package unnamed;

public final class ListEntry {
    public final Object value;
    public final Object key;
    public final Integer index;

    public ListEntry(Object value, Object key, Integer index) {
        this.value = value;
        this.key = key;
        this.index = index;
    }
}
