/*
 * The Kotlin collection helpers that the decompiled Java calls under one name (CollectionsKt /
 * ArraysKt statics): list views, copies, first/indexed access, adding and sorting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    /** The array as a fixed-size list (listOf(vararg)). */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    /** An unmodifiable list of the (already copied) array (okhttp's immutableListOf). */
    @SafeVarargs
    public static <T> List<T> immutableListOf(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    /** A new list of the collection's elements followed by the iterable's (collection + iterable). */
    public static <T> List<T> buildList(Collection<? extends T> first, Iterable<? extends T> rest) {
        return CollectionsKt.plus(first, rest);
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The element at index, or null when the index is outside the list. */
    public static <T> T getOrNull(List<? extends T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Adds every element of the iterable to the collection; true when the collection changed. */
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(target, elements);
    }

    /** Sorts the list in place by the elements' natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List list) {
        if (list.size() > 1) {
            Collections.sort((List<Comparable>) list);
        }
    }
}
