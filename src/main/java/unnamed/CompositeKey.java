/*
 * Value holder that pairs a list of items and a number with a kind character, a name and a label.
 * Its hash code depends only on the kind, the name and the label.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeKey {
    public final ArrayList items;
    public final char kind;
    public final double value;
    public final String name;
    public final String label;

    public CompositeKey(ArrayList items, char c, double d, String str, String str2) {
        this.items = items;
        this.kind = c;
        this.value = d;
        this.name = str;
        this.label = str2;
    }

    /**
     * Callers pass the label as str and the name as str2, so the label is mixed into the partial
     * hash and the name's hashCode is added to it. The name therefore must not be null.
     */
    public static int hash(char c, String str, String str2) {
        int partial = StringUtils2.mix(c * 31, 31, str);
        return str2.hashCode() + partial;
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        String str2 = this.name;
        return hash(this.kind, str, str2);
    }
}
