/*
 * Cache whose entries sit in a LinkedHashMap, which keeps insertion order: androidx lifecycle's
 * SavedStateHandlesVM (a ViewModel keeping the SavedStateHandles by key).
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class EntryCache extends ViewModel {
    public final LinkedHashMap entries;

    public EntryCache() {
        this.entries = new LinkedHashMap<>();
    }
}
