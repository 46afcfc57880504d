/*
 * A named marker object, compared by identity (the NO_OWNER marker of a lock with no owner);
 * prints as <name>, as kotlinx's internal Symbol does.
 */
package unnamed;

public final class ClosedMarker {
    public final String symbol;

    public ClosedMarker(String symbol) {
        this.symbol = symbol;
    }

    /** The Kotlin default-arguments form (symbol, defaults mask) some copies call; the mask carries no state. */
    public ClosedMarker(String symbol, int defaults) {
        this(symbol);
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
