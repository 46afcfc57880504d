/*
 * Kotlin's collectionSizeOrDefault as the decompiled list builders call it: the size of a
 * Collection, or the given default for any other Iterable (a capacity hint).
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** The same under the other name its callers use. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }
}
