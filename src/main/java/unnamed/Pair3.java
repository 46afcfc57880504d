/*
 * Holds two objects as an immutable pair. equals compares both sides through DebugLog.safeEquals.
 * hashCode counts a null side as 0 and returns 31 * hash(first) + hash(second), so hashes 1 and 2
 * give 33. toString prints (first, second), with a null side written as null. Serializing succeeds
 * only if both held objects are serializable themselves.
 */
package unnamed;

import java.io.Serializable;

public final class Pair3 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair3(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair3)) {
            return false;
        }
        Pair3 pair = (Pair3) other;
        if (!DebugLog.safeEquals(this.first, pair.first)) {
            return false;
        }
        return DebugLog.safeEquals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int hashCode = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        return hashCode + (secondValue != null ? secondValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
