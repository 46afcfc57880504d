/*
 * A name/value list stored flat in one array, with each name at an even index and its value right
 * after. Equality and hash use the array contents. The iterator walks a snapshot of KeyValuePairs.
 * toString prints one "name: value" line per pair and masks values whose names
 * ByteTable.isRedacted accepts. toBuilder copies every element into a PairList. findValue looks
 * names up without regard to case.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class HeaderList implements Iterable, SlotSource {
    public final String[] pairs;

    public HeaderList(String[] strArr) {
        this.pairs = strArr;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof HeaderList) {
            if (Arrays.equals(this.pairs, ((HeaderList) obj).pairs)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        String[] strArr = this.pairs;
        return Arrays.hashCode(strArr);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // The pairs are copied into a fresh array first, so an iterator keeps the pairs it started
        // with.
        int size = size();
        KeyValuePair[] keyValuePairArr = new KeyValuePair[size];
        for (int i = 0; i < size; i++) {
            keyValuePairArr[i] = new KeyValuePair(getKey(i), getValue(i));
        }
        return new HeaderIterator(1, keyValuePairArr);
    }

    public final int size() {
        // An odd-length array drops its last element from the count; length 5 gives 2 pairs.
        return this.pairs.length / 2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String key = getKey(i);
            String value = getValue(i);
            sb.append(key);
            sb.append(": ");
            if (ByteTable.isRedacted(key)) {
                value = "██";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String getValue(int i) {
        // Pair i sits at indices 2i and 2i + 1, so pair 2 reads indices 4 and 5.
        return this.pairs[(i * 2) + 1];
    }

    public final String getKey(int i) {
        return this.pairs[i * 2];
    }

    public final PairList toBuilder() {
        PairList pairList = new PairList();
        Collection collection = (Collection) Arrays.asList(this.pairs);
        pairList.items.addAll(collection);
        return pairList;
    }

    public final String findValue(String str) {
        String[] strArr = this.pairs;
        // Scans from the last pair back to the first, comparing names without regard to case, so
        // the last of duplicate names wins. No match returns null. For length 6, i runs 4, 2, 0.
        // The name passed in must be non-null.
        int i = strArr.length - 2;
        int last = AutoEmailUtils.progressionLast(i, 0, -2);
        if (last <= i) {
            while (true) {
                if (str.equalsIgnoreCase(strArr[i])) {
                    return strArr[i + 1];
                }
                if (i == last) {
                    break;
                }
                i -= 2;
            }
        }
        return null;
    }
}
