/*
 * An int wrapped as a shared constant object (EventLogHelper.SMALL_TOKEN / LARGE_TOKEN); equal
 * when the values are.
 */
package unnamed;

public final class IntToken {
    public final int value;

    public IntToken(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntToken && ((IntToken) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "IntToken(" + value + ")";
    }
}
