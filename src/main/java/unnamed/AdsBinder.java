/*
 * Binder proxy built on the given IBinder and string that gives nm the AdsRemoteInterface type.
 */
package unnamed;

import dramerex.nm;

import android.os.IBinder;

public final class AdsBinder extends nm implements AdsRemoteInterface {
    public AdsBinder(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
