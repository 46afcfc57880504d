package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {

    /**
     * Transient, so serializing the exception drops this record.
     */
    public final transient CancelRecord scope;

    public ScopeCancellationException(String str, CancelReason cancelReason) {
        super(str);
        this.scope = cancelReason;
    }
}
