/*
 * Passes the given map unchanged to qd1's constructor and adds nothing.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapBackedCache extends qd1 {
    public MapBackedCache(Map map) {
        super(map);
    }
}
