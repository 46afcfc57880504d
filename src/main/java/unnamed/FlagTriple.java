/*
 * Immutable holder of three boolean flags set once in the constructor; hashCode combines all
 * three, in declaration order, through Objects.hash.
 */
package unnamed;

import java.util.Objects;

public final class FlagTriple {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public FlagTriple(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{Boolean.valueOf(this.first), Boolean.valueOf(this.second), Boolean.valueOf(this.third)});
    }
}
