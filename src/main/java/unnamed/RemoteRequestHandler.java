/*
 * Binder interface for sending a named request with a Bundle to another process, answered through
 * a RequestCallback or a ResponseCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRequestHandler extends IInterface {
    void sendRequest(String str, Bundle bundle, RequestCallback requestCallback) throws RemoteException;

    void sendRequestWithCallback(String str, Bundle bundle, ResponseCallback responseCallback) throws RemoteException;
}
