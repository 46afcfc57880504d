/*
 * Forwards both service connection callbacks, unchanged, to the wrapped connection, so a plain
 * ServiceConnection can also be used where a zzr is expected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import com.google.android.gms.common.internal.zzr;
import android.os.IBinder;

public final class ServiceConnectionWrapper implements ServiceConnection, zzr {
    public final ServiceConnection delegate;

    /**
     * The delegate is stored as given; a null delegate fails with a NullPointerException on the
     * first callback.
     */
    public ServiceConnectionWrapper(ServiceConnection serviceConnection) {
        this.delegate = serviceConnection;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.delegate.onServiceConnected(componentName, iBinder);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.delegate.onServiceDisconnected(componentName);
    }
}
