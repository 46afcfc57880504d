/*
 * A source of new objects (R8-merged interface; Gson's ObjectConstructor role in ClientRequestDispatcher
 * kinds 11/12: createInstance), read again on every ValueSupplierAdapter.getValue (read = createInstance).
 */
package unnamed;

public interface Closeable2 {
    /** A new instance of the constructed type. */
    default Object createInstance() {
        throw new UnsupportedOperationException("no instance role: " + getClass().getName());
    }

    /** The current value (ValueSupplierAdapter's source). */
    default Object read() {
        return createInstance();
    }
}
