/*
 * Holds one ItemProvider reference, fixed at construction.
 */
package unnamed;

public final class DataHolder {

    public final ItemProvider data;

    public DataHolder(ItemProvider data) {
        this.data = data;
    }
}
