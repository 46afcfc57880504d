/*
 * Immutable holder for two ints and a flag. The constructor takes them in the order first, flag,
 * second, which is not the order of the fields.
 */
package unnamed;

public final class FlaggedIntPair {
    public final int first;
    public final int second;
    public final boolean flag;

    public FlaggedIntPair(int first, boolean flag, int second) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
