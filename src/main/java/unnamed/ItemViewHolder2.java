/*
 * Extends ConfigLoader with one mutable ItemState field.
 */
package unnamed;

/** @noinspection unused*/
public final class ItemViewHolder2 extends ConfigLoader {
    public ItemState state;
}
