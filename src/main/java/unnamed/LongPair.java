/*
 * Immutable pair of longs with value equality and a shared ZERO instance built in the static
 * initializer.
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    static {
        LongPair zeroPair = new LongPair(0L, 0L);
        ZERO = zeroPair;
    }

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair)) {
            return false;
        }
        LongPair other = (LongPair) obj;
        long objFirst = other.first;
        // Both values are compared with plain ==.
        boolean sameFirst = this.first == objFirst;
        if (!sameFirst) {
            return false;
        }
        return this.second == other.second;
    }

    @Override
    public final int hashCode() {
        // Computes 31*hash(first)+hash(second); for (1, 2) this is 31+2 = 33.
        int hash = 0;
        hash = hash * 31;
        int firstHash = Long.hashCode(this.first);
        hash += firstHash;
        hash = hash * 31;
        int secondHash = Long.hashCode(this.second);
        return hash + secondHash;
    }

    public static final LongPair ZERO;
}
