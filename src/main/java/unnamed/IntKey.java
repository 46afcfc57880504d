/*
 * Boxes an int for use as a key: two keys are equal when their values match, and the hash is the
 * value itself, so IntKey(5) hashes to 5.
 */
package unnamed;

public final class IntKey {
    public final int value;

    public IntKey(final int value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean equals(final Object other) {
        return other instanceof IntKey && value == ((IntKey) other).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
