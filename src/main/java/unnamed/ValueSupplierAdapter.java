/*
 * Adapts a Closeable2 to ValueSupplierBase: each getValue call reads the source again, with
 * nothing cached here, and the snapshot goes to the base class.
 */
package unnamed;

public final class ValueSupplierAdapter extends ValueSupplierBase {
    public final Closeable2 source;

    public ValueSupplierAdapter(Closeable2 source, ValueSnapshot snapshot) {
        super(snapshot);
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return this.source.read();
    }
}
