/*
 * Stand-in for a piece of Tink's internal primitive registry that Wrapper2 kind 13 (a copy of Tink's
 * com.google.crypto.tink.internal.PrimitiveRegistry.Builder) names; called members only.
 * The (key class, primitive class) map key of the constructors (PrimitiveConstructorIndex).
 */
package unnamed;

import java.util.Objects;

public final class ConstructorIndex {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;

    public ConstructorIndex(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConstructorIndex)) {
            return false;
        }
        ConstructorIndex other = (ConstructorIndex) o;
        return keyClass == other.keyClass && primitiveClass == other.primitiveClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return (keyClass == null ? "null" : keyClass.getSimpleName()) + " with primitive type: "
                + (primitiveClass == null ? "null" : primitiveClass.getSimpleName());
    }
}
