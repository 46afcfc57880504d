/*
 * Sorts a list in place by the comparator, leaving empty or one-element lists untouched.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListSorter {

    public static <T> void sortList(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1)
            Collections.sort(list, comparator);
    }
}
