/*
 * Subclass of qd1 that only passes its map to the parent constructor.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class ArgsMap extends qd1 {
    public ArgsMap(Map map) {
        super(map);
    }
}
