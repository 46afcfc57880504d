/*
 * Stand-in for GMS measurement's flags supplier (Suppliers.ofInstance over a *FlagsImpl) as the copied
 * readers touch it: get() returns the flags instance, delegate.instance the same instance.
 */
package unnamed;

public final class FlagsSupplier {
    public final FlagsSupplier delegate;
    public final Object instance;

    public FlagsSupplier(Object instance) {
        this.instance = instance;
        this.delegate = this;
    }

    public Object get() {
        return instance;
    }
}
