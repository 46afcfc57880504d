/*
 * Stand-in for an R8-outlined library throw helper: the exception for an iterator that still has an
 * element where none was expected (TypedWrapper's empty pending list). The caller throws what it returns.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorFailures {
    private IteratorFailures() {
    }

    public static IllegalStateException unexpected(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
