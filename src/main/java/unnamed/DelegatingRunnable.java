/*
 * A Runnable that completes itself from a Handle delegate when one is set. clearDelegate drops the
 * delegate, after which run does nothing and describeDelegate returns null.
 */
package unnamed;

public final class DelegatingRunnable extends DelegateBase implements Runnable {
    public Handle delegate;

    @Override
    public final void clearDelegate() {
        delegate = null;
    }

    @Override
    public final String describeDelegate() {
        // The field is copied into a local first, so a clearDelegate call in between cannot leave
        // a null to be printed.
        Handle delegate = this.delegate;
        if (delegate != null) {
            return "delegate=[" + delegate + "]";
        }
        return null;
    }

    @Override
    public final void run() {
        Handle delegate = this.delegate;
        if (delegate != null) {
            completeFrom(delegate);
        }
    }
}
