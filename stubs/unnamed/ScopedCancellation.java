/*
 * Stand-in for the library's timeout cancellation (kotlinx TimeoutCancellationException role): the
 * owner is the coroutine whose timeout raised it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopedCancellation extends CancellationException {
    public final Object owner;

    public ScopedCancellation(String message, Object owner) {
        super(message);
        this.owner = owner;
    }
}
