/*
 * One method of MyBpIpcProvider, identified by the type code that its call() switches on, plus the
 * client side of that channel: callProvider calls a provider method and never returns null (an
 * unreachable provider or a failed call gives an empty Bundle, so ":rs" reads false); send is the
 * same call when the reply is not needed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public final class IpcHandler {
    public final byte type;

    public IpcHandler(byte type) {
        this.type = type;
    }

    public static Bundle callProvider(Context context, Uri uri, String method, String arg) {
        Bundle result = null;
        try {
            result = context.getContentResolver().call(uri, method, arg, null);
        } catch (Throwable e) {
            DebugLog.log(context, "ipc call " + method + " failed: " + e);
        }
        return result != null ? result : new Bundle();
    }

    public static void send(Context context, Uri uri, String method, String arg) {
        callProvider(context, uri, method, arg);
    }
}
