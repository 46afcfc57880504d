/*
 * Base of a client-side proxy for a remote binder interface: keeps the remote binder and the
 * interface descriptor, starts each request parcel with the descriptor, and sends transactions,
 * reading the remote exception (if any) from the reply. The kind byte only tells the merged
 * subclasses apart.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderBase(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request parcel that already holds the interface descriptor. */
    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel createParcel() {
        return obtainAndWriteInterfaceToken();
    }

    public final Parcel obtainParcel() {
        return obtainAndWriteInterfaceToken();
    }

    /**
     * Sends the request and returns the reply parcel, which the caller recycles; the request is
     * recycled here. A remote exception is rethrown and the reply recycled.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        boolean ok = false;
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            ok = true;
            return reply;
        } finally {
            data.recycle();
            if (!ok) {
                reply.recycle();
            }
        }
    }

    /** Sends the request, checks the reply for a remote exception and recycles both parcels. */
    public final void transactVoid(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
