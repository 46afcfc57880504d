/*
 * Stand-in for the Firebase Lazy provider: it asks the wrapped provider once, on the first get.
 */
package unnamed;

public final class LazySupplier implements ValueGetter {
    private final ValueGetter source;
    private Object value;
    private boolean done;

    public LazySupplier(ValueGetter source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
