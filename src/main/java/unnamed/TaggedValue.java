/*
 * Pairs any value with an int kind and passes the second constructor int to RankedItem as its rank.
 */
package unnamed;

public final class TaggedValue extends RankedItem {
    public final Object value;
    public final int kind;

    public TaggedValue(int i, int i2, Object state) {
        super(i2);
        this.value = state;
        this.kind = i;
    }
}
