/*
 * Binder stub that receives one incoming callback and turns its two int flags into a status code
 * for service.owner.notifyResult. The constructor attaches itself under DESCRIPTOR, so a local
 * query for that descriptor returns this object. onTransact checks the interface token before
 * decoding any code in the user range.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBinder2 extends Binder implements UnusedAppRestrictionsCallback {
    public final ServiceImpl service;

    public ServiceBinder2(ServiceImpl service) {
        super();
        this.service = service;
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        // Codes 1 through 16777215 must carry the matching interface token;
        // Parcel.enforceInterface throws SecurityException otherwise.
        if(code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }

        switch(code) {
            case 1: {
                // Both flags are always read: success first, then enabled.
                boolean success = data.readInt() != 0;
                boolean enabled = data.readInt() != 0;
                ServiceImpl impl = service;
                // Success with enabled gives 3, success alone gives 2, and no success gives 0
                // whatever enabled is; for example the ints 1 and 0 produce notifyResult(2).
                if(success) {
                    if(enabled) {
                        impl.owner.notifyResult(3);
                        return true;
                    }
                    impl.owner.notifyResult(2);
                    return true;
                }

                impl.owner.notifyResult(0);
                return true;
            }
            // The Binder framework's interface-descriptor query, answered with DESCRIPTOR; it lies
            // above 16777215, so no token check runs for it.
            case 1598968902: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Answers with a no-exception header followed by the int 1.
            case 16777215: {
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
            // Any other code gets Binder's default handling and its result.
            default: {
                onTransact = super.onTransact(code, data, reply, flags);
            }
        }

        return onTransact;
    }
}
