/*
 * Hands its binder, string and byte to BinderBase and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession2 extends BinderBase implements BinderContract {
    public BinderSession2(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
