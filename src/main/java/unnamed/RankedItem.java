/*
 * Base of a value that carries an int rank, by which lists of such values are ordered and
 * compared.
 */
package unnamed;

public abstract class RankedItem {
    public int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
