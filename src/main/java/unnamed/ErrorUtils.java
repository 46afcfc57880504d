/*
 * The throw helpers under the name several copies call them: the Checks ones (throwIllegalState, fail,
 * throwIllegalArgument ...), handleRemote (= Checks.rethrowRemote) and raise, the IOException an
 * OkHttp HTTP/2 frame reader throws on a protocol error (UsageHistoryUtil.lengthWithoutPadding).
 */
package unnamed;

import java.io.IOException;

public abstract class ErrorUtils extends Checks {
    public static void raise(String message) throws IOException {
        throw new IOException(message);
    }

    public static void handleRemote(android.os.RemoteException e) {
        rethrowRemote(e);
    }
}
