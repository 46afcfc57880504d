/*
 * Stand-in for the Firebase remote-config monitor table (key to Slot).
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class LogBuffer {
    public final Object map = new ConcurrentHashMap<String, Slot>();
}
