/*
 * A stateless key: all instances are equal, and every instance hashes to the hash of the float
 * 0.1.
 */
package unnamed;

public final class FixedFloatKey implements KeyType {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FixedFloatKey;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.1f);
    }
}
