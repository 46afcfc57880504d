/*
 * Stand-in for play-services-base's ListenerHolder.ListenerKey (package-private constructor): the
 * key of a registered listener, equal for the same listener instance and type.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

public final class Payload {
    public final ListenerHolder.ListenerKey key;

    public Payload(Object listener, String type) {
        this.key = ListenerHolders.createListenerKey(listener, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Payload && key.equals(((Payload) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
