/*
 * A remote callback list for Room's multi-instance invalidation service that drops a client when
 * its process dies.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        InvalidationClientCallback callback = (InvalidationClientCallback) iInterface;
        // The cookie registered with the dead callback is an Integer key, and it is removed from
        // the service's 龢 collection.
        this.service.龢.remove((Integer) obj);
    }
}
