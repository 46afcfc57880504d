/*
 * Client-side Binder proxy for RemoteService: each method writes the interface descriptor and then
 * its arguments into a Parcel, and transacts with remote using code 1, 2 or 3. remote must be set
 * before any call, because it is dereferenced without a check. Parcels are recycled in finally
 * blocks, so they go back to the pool even when transact throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendStringArray(int i, String[] strArr) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
                obtain.writeInt(i);
                obtain.writeStringArray(strArr);
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no reply
                // parcel is passed.
                this.remote.transact(3, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int queryCode(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
            obtain.writeStrongInterface(multiInstanceInvalidationCallback);
            obtain.writeString(str);
            this.remote.transact(1, obtain, obtain2, 0);
            // readException rethrows any failure the remote side reported, before the reply int is
            // read.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void registerCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
            obtain.writeStrongInterface(multiInstanceInvalidationCallback);
            obtain.writeInt(i);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets a caller write throw in front of the call.
        throw (T) thrown;
    }
}
