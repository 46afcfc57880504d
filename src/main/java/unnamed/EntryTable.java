/*
 * Keeps one StorageUsage per integer category in a SparseArray, and getOrCreate adds an entry the
 * first time a category is asked for. totalBytes sums the bytes of every entry. sortedEntries
 * copies the entries into an array ordered by StorageUsageComparator. clone gives the copy its own
 * SparseArray, so later puts on either table do not reach the other, though both still hold the
 * same StorageUsage objects.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;

public final class EntryTable implements Cloneable {
    public SparseArray entries;

    public EntryTable() {
        super();
        entries = new SparseArray();
    }

    public final long totalBytes() {
        int size = entries.size();
        long total = 0L;

        // An empty table skips the loop and returns 0.
        for (int i = 0; i < size; i++) {
            StorageUsage usage = (StorageUsage) entries.valueAt(i);
            total += usage.bytes;
        }

        return total;
    }

    public final StorageUsage getOrCreate(int category) {
        StorageUsage usage = (StorageUsage) entries.get(category);
        // A missing key reads as null, so a category is created and stored only once, and later
        // calls return that same object.
        if (usage == null) {
            usage = new StorageUsage(category);
            entries.put(category, usage);
        }
        return usage;
    }

    public final StorageUsage[] sortedEntries(boolean calculateFiles) {
        int size = entries.size();
        StorageUsage[] array = new StorageUsage[size];

        for (int i = 0; i < size; i++) {
            array[i] = (StorageUsage) entries.valueAt(i);
        }

        // The flag only configures the comparator, so the resulting order is whatever
        // StorageUsageComparator defines for it.
        Arrays.sort(array, new StorageUsageComparator(calculateFiles));
        return array;
    }

    @Override
    public final EntryTable clone() {
        try {
            EntryTable clone = (EntryTable) super.clone();
            clone.entries = entries.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() is not expected to throw and this
            // null is not expected to be returned.
            return null;
        }
    }
}
