package unnamed;

public final class ResultPair {
    public final ScoredItem first;
    public final LayoutPadding second;

    public ResultPair(ScoredItem first, LayoutPadding second) {
        this.first = first;
        this.second = second;
    }

}
