/*
 * Stand-in for the ads SDK's map wrapper that StringUtils2.putAndWrap returns: it holds the map
 * it was built from.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapWrapper {
    public final LinkedHashMap map;

    public LinkedMapWrapper(LinkedHashMap map) {
        this.map = map;
    }
}
