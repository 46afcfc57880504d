/*
 * Client-side wrapper around an IBinder that sends a request Parcel as a synchronous transaction
 * and returns the reply Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements BinderService, IInterface {
    public final IBinder binder;
    /** The interface token written at the head of each request (GMS BaseProxy's descriptor). */
    public String descriptor;

    public RemoteProxy(IBinder binder) {
        this.binder = binder;
    }

    public RemoteProxy(IBinder binder, String descriptor) {
        this(binder);
        this.descriptor = descriptor;
    }

    /** transactAndRead under the name ComponentHolder2's copied location calls use. */
    public final Parcel transact(Parcel send, int transactionId) throws RemoteException {
        return transactAndRead(send, transactionId);
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The request parcel is always recycled. The reply is recycled only when a RuntimeException is
     * thrown; otherwise the caller receives it and must recycle it.
     */
    public final Parcel transactAndRead(Parcel send, int transactionId) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(transactionId, send, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            send.recycle();
        }
    }
}
