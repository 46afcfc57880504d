/*
 * BinderBase subclass that passes its binder, string and byte straight to the parent.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BinderBase {

    public BinderProxy3(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }
}
