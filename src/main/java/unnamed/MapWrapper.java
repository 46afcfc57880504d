/*
 * Passes the given map straight to the qd1 superclass constructor, adding nothing.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapWrapper extends qd1 {
    public MapWrapper(Map values) {
        super(values);
    }
}
