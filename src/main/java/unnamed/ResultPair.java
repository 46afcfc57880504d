/*
 * Pairs a ScoredItem with an IntRectBounds; both are set once and neither is checked for null.
 */
package unnamed;

public final class ResultPair {
    public final ScoredItem first;
    public final IntRectBounds second;

    public ResultPair(ScoredItem first, IntRectBounds second) {
        this.first = first;
        this.second = second;
    }

}
