/*
 * Unpacks a BillingClientHolder pair into a PropertyType and its String name; the casts fail if
 * the pair holds other types.
 */
package unnamed;

public final class ParsedProperty {
    public final PropertyType type;
    public final String name;

    public ParsedProperty(BillingClientHolder pair) {
        this.type = (PropertyType) pair.first;
        this.name = (String) pair.second;
    }
}
