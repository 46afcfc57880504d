/*
 * Immutable pair of a list and a map. EMPTY shares the empty collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Snapshot {
    public static final Snapshot EMPTY = new Snapshot(Collections.EMPTY_LIST, Collections.EMPTY_MAP);
    public final Map map;
    public final List list;

    public Snapshot(List list, Map map) {
        this.map = map;
        this.list = list;
    }
}
