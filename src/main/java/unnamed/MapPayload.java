/*
 * Passes the given map unchanged to the qd1 superclass constructor.
 */
package unnamed;

import dramerex.qd1;

import java.util.Map;

public final class MapPayload extends qd1 {
    public MapPayload(Map data) {
        super(data);
    }
}
