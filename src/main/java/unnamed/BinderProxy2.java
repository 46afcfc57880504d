/*
 * Binder wrapper that passes its binder, string and byte straight to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderBase implements BinderCallback {
    public BinderProxy2(IBinder binder, String str, byte b) {
        super(binder, str, b);
    }
}
