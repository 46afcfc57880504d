/*
 * Immutable pair holding one PrimaryItem and one SecondaryItem.
 */
package unnamed;

public final class DualHolder {
    public final PrimaryItem primary;
    public final SecondaryItem secondary;

    public DualHolder(PrimaryItem adapter, SecondaryItem adapter2) {
        this.primary = adapter;
        this.secondary = adapter2;
    }
}
