/*
 * Calls a remote app-set-ID service over a raw Binder transaction and also reports a feature flag;
 * the one static instance fills both roles. accept takes a client wrapper and a Completer and
 * writes an AIDL-style request: interface token, a non-null marker, a request built from two
 * nulls, and a callback binder. It then sends transaction 1, and the answer reaches the Completer
 * through AppSetCallbackStub. supply returns the FeatureHolder flag boxed as a Boolean.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;

public final class AppSetIdClient implements Supplier2, Callback2 {

    public static final AppSetIdClient instance;

    @Override
    public final void accept(Object client, Object completer) {
        try {
            final ClientWrapper wrapper = (ClientWrapper) client;
            final Completer result = (Completer) completer;
            final AppSetServiceProxy service = (AppSetServiceProxy) wrapper.getService();
            final zza request = new zza(null, null);
            final AppSetCallbackStub callback = new AppSetCallbackStub(result);
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            final int version = ProtocolInfo.VERSION;
            // 1 marks that a non-null parcelable follows, the way AIDL-generated stubs write one.
            obtain.writeInt(1);
            request.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(callback);
            final Parcel obtain2 = Parcel.obtain();
            try {
                // The call is synchronous, and readException rethrows any exception the service
                // wrote into the reply. Both parcels are recycled in finally whether or not the
                // call fails.
                service.binder.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (RemoteException e) {
            // The RemoteException leaves unchecked because accept cannot declare it.
            throw AppSetIdClient.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public final Object supply() {
        final GlobalConfig instance = GlobalConfig.config;
        final FeatureHolder holder = (FeatureHolder) instance.holder.value;
        final boolean enabled = (Boolean) FeatureHolder.instance.get();
        return new Boolean(enabled);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        instance = new AppSetIdClient();
    }
}
