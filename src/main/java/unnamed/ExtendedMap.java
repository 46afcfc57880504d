/*
 * A Map that is also a SlotSource and exposes one extra value through getValue.
 */
package unnamed;

import java.util.Map;

public interface ExtendedMap extends Map, SlotSource {
    public Object getValue();
}
