/*
 * Adds no behaviour to BaseItemView; it only passes its root to that constructor.
 */
package unnamed;

public final class ScopedItemView extends BaseItemView {
    public ScopedItemView(ItemRoot root) {
        super(root);
    }
}
