/*
 * Sorts a list in place with a comparator (kotlin's sortWith; AppListCallback's name for
 * ListSorter.sortList).
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListSorting {

    private ListSorting() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void sort(List list, Comparator comparator) {
        ListSorter.sortList(list, comparator);
    }
}
