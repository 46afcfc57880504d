/*
 * Every StaticKey instance equals every other StaticKey, and all of them share one constant hash
 * code.
 */
package unnamed;

public final class StaticKey implements KeyMarker {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StaticKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.16f);
    }
}
