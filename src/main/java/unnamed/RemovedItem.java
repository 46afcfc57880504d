/*
 * Wraps one EntryItem and prints it as Removed[...], using the item's own toString.
 */
package unnamed;

public final class RemovedItem
{
    public final EntryItem item;

    public RemovedItem(final EntryItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
