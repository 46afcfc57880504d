/*
 * Stores header-style name/value pairs in one flat array, with pair i at positions 2i and 2i+1.
 * Indexed access, lookup by name, iteration and printing all read that layout. Equality and
 * hashing compare the array's contents, and toList copies every element, names and values
 * interleaved, into a HeaderListBuilder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StringPairs implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final String[] pairs;

    public StringPairs(String[] pairs) {
        this.pairs = pairs;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringPairs) {
            String[] otherPairs = ((StringPairs) other).pairs;
            if (Arrays.equals(pairs, otherPairs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(pairs);
    }

    @Override
    public final Iterator iterator() {
        // Every Pair3 is built up front, so the iterator reflects the array as it was at this
        // call.
        int sz = size();
        Pair3[] arr = new Pair3[sz];
        for (int i = 0; i < sz; i++) {
            String key = getKey(i);
            String value = getValue(i);
            arr[i] = new Pair3(key, value);
        }
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(arr);
    }

    public final int size() {
        // A trailing unpaired element is not counted: length 5 gives 2 pairs.
        return pairs.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int sz = size();
        for (int i = 0; i < sz; i++) {
            String key = getKey(i);
            String value = getValue(i);
            sb.append(key);
            sb.append(": ");
            // Values whose names okhttp treats as sensitive are printed as a fixed mask instead of
            // their text.
            if (okhttp3.internal.Util.isSensitiveHeader(key)) {
                value = "\u2588\u2588";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String getKey(int i) {
        String[] p = pairs;
        return p[i * 2];
    }

    // Searches the keys from the last pair backwards, ignoring case.
    public final String getValueFor(String key) {
        String[] p = pairs;
        // Starts at the last name and steps down by two: for ["A", "1", "a", "2"] and key "a",
        // index 2 is checked first and "2" is returned, so the last match wins. An empty array
        // gives i = -2 and stop = 0, which returns null.
        int i = p.length - 2;
        int stop = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(i, 0, -2);
        if (stop > i) {
            return null;
        }
        while (true) {
            if (key.equalsIgnoreCase(p[i])) {
                return p[i + 1];
            }
            if (i == stop) {
                return null;
            }
            i -= 2;
        }
    }

    public final HeaderListBuilder toList() {
        HeaderListBuilder result = new HeaderListBuilder();
        Collection col = (Collection) Arrays.asList(pairs);
        result.entries.addAll(col);
        return result;
    }

    public final String getValue(int i) {
        String[] p = pairs;
        return p[i * 2 + 1];
    }
}
