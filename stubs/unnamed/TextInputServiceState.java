/*
 * Stand-in for Compose's TextInputService as the copied TextInputSession (WeakSubscription) reads it:
 * ref = the service's current input session; a session forwards changes only while it is the current one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TextInputServiceState {
    public final AtomicReference<Object> ref = new AtomicReference<>();
}
