/*
 * An abstraction for anything that can hand back an Inventory through resolveInventory.
 */
package unnamed;

public interface InventoryProvider {
    Inventory resolveInventory();
}
