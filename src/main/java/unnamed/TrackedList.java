/*
 * A List that also accepts change listeners, can be viewed as a plain List, and can produce a copy
 * of itself.
 */
package unnamed;

import java.util.List;

public interface TrackedList extends List {
    void addListener(ListListener listener);

    List asList();

    TrackedList copy();
}
