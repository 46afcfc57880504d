/*
 * Builds a qd1 from the given map and adds no behaviour.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapBackedWrapper extends qd1 {
    public MapBackedWrapper(Map map) {
        super(map);
    }
}
