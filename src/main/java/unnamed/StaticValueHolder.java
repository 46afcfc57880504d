/*
 * Wraps one fixed value and returns it for every key passed to the provider method. Equality,
 * hashing and the string form all follow that value, and null is allowed.
 */
package unnamed;

public final class StaticValueHolder implements ValueProvider3 {
    public final Object value;

    public StaticValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StaticValueHolder)) return false;
        StaticValueHolder that = (StaticValueHolder) o;
        return DebugLog.equal(value, that.value);
    }

    @Override
    public final int hashCode() {
        Object obj = value;
        // A null value hashes to 0, so two holders of null agree on their hash.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "StaticValueHolder(value=" + value + ")";
    }

    @Override
    public final Object 鷫(fcn key) {
        return value;
    }
}
