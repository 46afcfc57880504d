package unnamed;

/**
 * Single-method interface for anything that hands back an untyped value on demand.
 */
public interface ValueSupplier2 {

    public abstract Object get();
}
