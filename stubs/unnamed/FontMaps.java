/*
 * Stand-in for the library-internal font tables MultiTypeHolder type 21 copies: families, styles, weights
 * and sizes, each keyed by name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FontMaps {
    public final Map<Object, Object> families = new HashMap<>();
    public final Map<Object, Object> styles = new HashMap<>();
    public final Map<Object, Object> weights = new HashMap<>();
    public final Map<Object, Object> sizes = new HashMap<>();
}
