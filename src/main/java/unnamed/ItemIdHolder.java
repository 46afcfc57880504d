/*
 * Immutable holder of one int value, as a frx subclass.
 */
package unnamed;

public final class ItemIdHolder extends frx {
    public final int value;

    public ItemIdHolder(final int value) {
        this.value = value;
    }
}
