/*
 * CallbackException subclass that passes its message and cause straight through.
 */
package unnamed;

import org.chromium.net.CallbackException;

public final class CallbackFailureException extends CallbackException {
    public CallbackFailureException(String str, Throwable th) {
        super(str, th);
    }
}
