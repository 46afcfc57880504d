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

    /** The empty list of the Play Billing builders' copies (BillingCallbackWrapper.buildParams). */
    public static final ImmutableList EMPTY = ImmutableList.copyOf(Collections.emptyList());

    public static <T> List<T> copyOf(List<? extends T> list) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }
}
