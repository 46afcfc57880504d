/*
 * Binder proxy that passes everything to BinderBase and also implements the bound service's BinderInterface.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxyImpl extends BinderBase implements BinderInterface {
    public ServiceBinderProxyImpl(IBinder binder, String descriptor, byte mode) {
        super(binder, descriptor, mode);
    }
}
