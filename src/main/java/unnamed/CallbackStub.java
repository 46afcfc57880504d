/*
 * Receives binder transactions from another process and forwards each one to the CustomTabsCallback callback.
 * Each call is checked against the ICustomTabsCallback.鑐 descriptor and its arguments are read in a fixed order.
 * Most calls are then posted as runnables to a main-looper Handler, so the callback runs on the
 * main thread instead of the binder thread. Only codes 4, 5 and 7 write a reply, and code 7 alone
 * calls the callback directly on the binder thread.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackStub extends Binder implements ICustomTabsCallback {
    public final CustomTabsCallback callback;
    public final Handler mainHandler;

    public CallbackStub(CustomTabsCallback callback) {
        super();
        this.callback = callback;
        // Registering this object as the local interface for the descriptor lets callers in the
        // same process get the stub from queryLocalInterface without a proxy.
        attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        // Codes 1 to 16777215 form the user transaction range, so their parcels must begin with
        // the interface token. System codes such as the one checked below carry no token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        // The top code of the range replies with no exception and the integer 1, whether or not a
        // callback is set.
        if (code == 16777215) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
        Handler handler = mainHandler;
        CustomTabsCallback callback = this.callback;
        // Each case must read its fields in exactly the order the sender wrote them; reading out
        // of order would shift every later value.
        switch (code) {
            case 2:
                {
                    int value = data.readInt();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    // With no callback, the arguments are still read, and break leads to returning
                    // true without writing a reply.
                    if (callback == null) {
                        break;
                    }
                    // The runnable captures the stub and the values. The callback is reached only
                    // when the main thread runs it, after onTransact has already returned.
                    handler.post(new NavigationEventRunnable(this, value, bundle));
                    return true;
                }
            case 3:
                {
                    String name = data.readString();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, name, bundle));
                    return true;
                }
            case 4:
                {
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback != null) {
                        handler.post(new TabsCallbackRunnable(this, bundle, (byte) 2));
                    }
                    reply.writeNoException();
                    return true;
                }
            case 5:
                {
                    String message = data.readString();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback != null) {
                        handler.post(new PostMessageRunnable(this, message, bundle));
                    }
                    reply.writeNoException();
                    return true;
                }
            case 6:
                {
                    int relation = data.readInt();
                    Uri uri = data.readTypedObject(Uri.CREATOR);
                    // A boolean arrives as an int, and any non-zero value means true.
                    boolean result = data.readInt() != 0;
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, relation, uri, result, bundle));
                    return true;
                }
            case 7:
                {
                    data.readString();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback != null) {
                        // Runs synchronously on the binder thread. The string and bundle are read
                        // only to move through the parcel.
                        callback.extraCallbackWithResult();
                    }
                    reply.writeNoException();
                    // writeTypedObject encodes null as a zero marker, so the caller reads back
                    // null.
                    reply.writeTypedObject(null, 1);
                    return true;
                }
            case 8:
                {
                    int height = data.readInt();
                    int width = data.readInt();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, height, width, bundle));
                    return true;
                }
            case 9:
                {
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, bundle, (byte) 5));
                    return true;
                }
            case 10:
                {
                    int first = data.readInt();
                    int second = data.readInt();
                    int third = data.readInt();
                    int fourth = data.readInt();
                    int fifth = data.readInt();
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, first, second, third, fourth, fifth, bundle));
                    return true;
                }
            case 11:
                {
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, bundle, (byte) 7));
                    return true;
                }
            case 12:
                {
                    Bundle bundle = data.readTypedObject(Bundle.CREATOR);
                    if (callback == null) {
                        break;
                    }
                    handler.post(new TabsCallbackRunnable(this, bundle, (byte) 0));
                    return true;
                }
            default:
                // Unknown codes go to Binder, which handles the standard system transactions and
                // returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
        return true;
    }
}
