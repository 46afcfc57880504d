/*
 * Cache whose entries sit in a LinkedHashMap, which keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryCache extends BaseCache {
    public final LinkedHashMap entries;

    public EntryCache() {
        this.entries = new LinkedHashMap<>();
    }
}
