/*
 * Extends KeyedItem with an accessor returning one untyped value.
 */
package unnamed;

public interface ValueSupplier extends KeyedItem {
    Object getValue();

    /** The value under ConfigFlag's name (the copied flag readers'). */
    default Object readFlag() {
        return getValue();
    }
}
