/*
 * Passes a value and a type byte straight to TypedHolder2 and adds nothing else.
 */
package unnamed;

public final class ObjectByteWrapper extends TypedHolder2 {
    public ObjectByteWrapper(Object value, byte type) {
        super(value, type);
    }
}
