/*
 * Stand-in for kotlinx's internal Symbol: a named marker object compared by identity.
 */
package unnamed;

public final class MarkerSymbol {
    public final String name;

    public MarkerSymbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
