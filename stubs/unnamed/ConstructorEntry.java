/*
 * Stand-in for a piece of Tink's internal primitive registry that Wrapper2 kind 13 (a copy of Tink's
 * com.google.crypto.tink.internal.PrimitiveRegistry.Builder) names; called members only.
 * A primitive constructor (PrimitiveConstructor): its key class and primitive class.
 */
package unnamed;

public class ConstructorEntry {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;

    public ConstructorEntry(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }
}
