/*
 * Stand-in for a library-internal global map LambdaDispatcher kind 22 reads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class GlobalState {
    public static final Map<Object, Object> map = new HashMap<>();

    private GlobalState() {
    }
}
