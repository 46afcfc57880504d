/*
 * Stand-in for the client whose bindings TaggedRunnable kind 20 looks its listener up in (by the
 * holder's NamedValue key), built by ToolkitUtils with a status code and its source.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FallbackClient {
    public final int statusCode;
    public final Object source;
    public final Map<NamedValue, ConnectionCallback> bindings = new ConcurrentHashMap<>();

    public FallbackClient(int statusCode, Object source) {
        this.statusCode = statusCode;
        this.source = source;
    }
}
