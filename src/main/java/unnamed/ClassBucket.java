/*
 * Pairs a Class with a mutable list of items gathered for it.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassBucket {
    public final ArrayList<Object> items = new ArrayList<>();
    public final Class<?> type;

    public ClassBucket(Class<?> type) {
        this.type = type;
    }
}
