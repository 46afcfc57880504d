/*
 * Stand-in for kotlinx.coroutines' internal Symbol as the copied job-state constants
 * (unnamed.SdkUtils: COMPLETING_ALREADY, SEALED, ...) make them: a named marker whose text is
 * "<name>".
 */
package unnamed;

public final class StateSymbol {
    public final String symbol;

    public StateSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
