/*
 * Typed AdsServiceInterface proxy whose constructor only forwards the IBinder and string to its nm
 * superclass.
 */
package unnamed;

import dramerex.nm;

import android.os.IBinder;

/**
 * Binder proxy wrapping an IBinder.
 */
public final class AdsBinderProxy extends nm implements AdsServiceInterface {

    public AdsBinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
