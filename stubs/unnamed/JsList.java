/*
 * Stand-in for the Play Billing library's shaded immutable list (zzco/zzai) as its copied timeout
 * branches (TaggedRunnable kind 14) use it: EMPTY = the empty list handed to a listener with a failure.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class JsList {
    public static final List EMPTY = Collections.emptyList();

    private JsList() {
    }
}
