/*
 * Exposes the flx array given at construction as an ItemsProvider, keeping the same array
 * reference.
 */
package unnamed;

public final class ItemArrayHolder implements ItemsProvider {

    public final flx[] items;

    public ItemArrayHolder(flx[] array) {
        items = array;
    }
}
