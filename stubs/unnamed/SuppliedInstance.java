/*
 * Stand-in for the Firebase instance holder TaggedValue2 kind 11 returns over a LazySupplier.
 */
package unnamed;

public final class SuppliedInstance {
    public final LazySupplier supplier;

    public SuppliedInstance(LazySupplier supplier) {
        this.supplier = supplier;
    }
}
