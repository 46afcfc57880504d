/*
 * Stand-in for the library's map-with-default view (kotlin MapWithDefault role): a map answering
 * a default value for any key, as AppUtils.concurrentHashMap_get reads it.
 */
package unnamed;

import java.util.Map;

public interface DefaultValueMap extends Map {
    Object getDefaultValue();
}
