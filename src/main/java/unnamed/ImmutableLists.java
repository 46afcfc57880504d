/*
 * An unmodifiable copy of a list (the billing product lists are handed on this way): later changes
 * to the source do not reach the copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static <T> List<T> copyOf(List<? extends T> list) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }
}
