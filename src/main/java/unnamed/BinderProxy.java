/*
 * Subclass that passes a binder, descriptor and marker byte to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderBase {
    public BinderProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }
}
