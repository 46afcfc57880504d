/*
 * Wraps one value via ObjectBox; SENTINEL holds a unique fresh Object.
 */
package unnamed;

public final class ObjectHolder extends ObjectBox {
    public static final ObjectHolder SENTINEL = new ObjectHolder(new Object());

    public ObjectHolder(Object value) {
        super(value);
    }
}
