/*
 * Sends one request and an optional callback binder to a remote binder object as transaction code
 * 8, then waits for the reply and rethrows any exception the remote side reports.
 */
package unnamed;

import dramerex.nd0;
import dramerex.nm;
import dramerex.o63;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdsServiceProxy extends nm implements ayw {
    public AdsServiceProxy(IBinder base, String iface) {
        super(base, iface);
    }

    /**
     * The parcel holds, in order, the interface token, an int 1, the request's own fields, and
     * then the callback binder or null. That field order is the layout the remote side receives,
     * so reordering these writes changes the message.
     */
    public final void sendLoadRequest(nd0 request, o63 callback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);

        int flags = fin.欞;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);

        IBinder binder = null;
        if (callback == null) {
            parcel.writeStrongBinder(null);
        } else {
            binder = callback;
            parcel.writeStrongBinder(binder);
        }

        Parcel reply = Parcel.obtain();

        try {
            int code = 8;
            IBinder remote = a;
            // Flags 0 make this a two-way call, so transact blocks until the reply is filled. The
            // finally block recycles both parcels even when transact or readException throws.
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
