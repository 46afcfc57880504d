/*
 * Cancellation exception that carries the Job given at construction; the field is transient, so
 * serialization drops it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class ScopeCancellationException extends CancellationException {

    public final transient Job scope;

    public ScopeCancellationException(String str, Job cancelReason) {
        super(str);
        this.scope = cancelReason;
    }
}
