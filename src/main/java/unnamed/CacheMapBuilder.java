/*
 * The pending changes of a PrefsWriter: key -> new value, null meaning "remove".
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CacheMapBuilder extends LinkedHashMap<String, Object> {
}
