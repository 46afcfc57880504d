/*
 * Key that pairs a type with a serialization type; equality and hashing use both classes, so keys
 * built from the same two classes match.
 */
package unnamed;

import java.util.Objects;

public final class ClassPairKey
{
    public final Class type;
    public final Class serializationType;

    public ClassPairKey(Class type, Class serializationType)
    {
        this.type = type;
        this.serializationType = serializationType;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof ClassPairKey)
        {
            ClassPairKey other = (ClassPairKey) obj;
            // equals and toString dereference both fields, so neither may be null.
            return other.type.equals(this.type) && other.serializationType.equals(this.serializationType);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hash(this.type, this.serializationType);
    }

    @Override
    public final String toString()
    {
        // For example, String and Integer give "String with serialization type: Integer".
        return new StringBuilder(this.type.getSimpleName()).append(" with serialization type: ").append(this.serializationType.getSimpleName()).toString();
    }
}
