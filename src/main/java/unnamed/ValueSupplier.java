/*
 * Extends KeyedItem with an accessor returning one untyped value.
 */
package unnamed;

public interface ValueSupplier extends KeyedItem {
    Object getValue();
}
