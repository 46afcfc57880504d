/*
 * Binder proxy that only forwards its arguments to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderBase {
    public ServiceBinderProxy(IBinder binder, String descriptor, byte mode) {
        super(binder, descriptor, mode);
    }
}
