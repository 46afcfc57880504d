/*
 * Base for value wrappers whose identity comes entirely from the key each subclass supplies.
 */
package unnamed;

public abstract class ValueWrapper3 {
    public ValueWrapper3() {
    }

    public ValueWrapper3(int i) {
    }

    public abstract ValueKey getKey();

    // equals/hashCode/toString are based on the key
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any subclass matches, so wrappers of different subclasses that have equal keys are
        // equal.
        if (o instanceof ValueWrapper3) {
            return getKey().equals(((ValueWrapper3)o).getKey());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public final String toString() {
        return getKey().toString();
    }
}
