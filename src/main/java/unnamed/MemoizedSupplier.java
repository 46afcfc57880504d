/*
 * Calls the delegate supplier once and caches the result. Double-checked locking on the volatile
 * delegate field decides whether the value has been computed.
 */
package unnamed;

public final class MemoizedSupplier implements Supplier {
    public static final ContinuationHelper SENTINEL = new ContinuationHelper((byte) 3);
    public Object value;

    public volatile Supplier delegate;

    @Override
    public final Object get() {
        if (this.delegate != SENTINEL) {
            synchronized (this) {
                // The check is repeated under the lock so that threads racing past the first check
                // cannot call the delegate twice.
                if (this.delegate != SENTINEL) {
                    final Object value = this.delegate.get();
                    this.value = value;
                    // The volatile write happens after value is set, so readers who see SENTINEL
                    // also see the cached value. If get() throws, delegate stays unchanged and the
                    // next call tries again.
                    this.delegate = SENTINEL;
                    return value;
                }
            }
        }
        return this.value;
    }

    /**
     * Shows the cached value once it has been computed, or the delegate before that.
     */
    @Override
    public final String toString() {
        Object o;
        if (this.delegate == MemoizedSupplier.SENTINEL) {
            o = "<supplier that returned " + this.value + ">";
        }
        else {
            o = this.delegate;
        }
        return new StringBuilder("Suppliers.memoize(").append(o).append(")").toString();
    }
}
