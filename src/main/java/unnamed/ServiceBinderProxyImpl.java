/*
 * Binder proxy that passes everything to BinderBase and also implements ServiceInterface.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxyImpl extends BinderBase implements ServiceInterface {
    public ServiceBinderProxyImpl(IBinder binder, String descriptor, byte mode) {
        super(binder, descriptor, mode);
    }
}
