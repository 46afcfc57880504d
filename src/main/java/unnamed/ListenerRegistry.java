/*
 * Keeps a current and a pending set of listeners for one ComponentDescriptor host. Both sets start
 * empty and, being final, are never replaced.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry {
    public final HashSet listeners = new HashSet();
    public final HashSet pendingListeners = new HashSet();
    public final com.google.firebase.components.Component host;

    public ListenerRegistry(com.google.firebase.components.Component host) {
        this.host = host;
    }
}
