/*
 * Keeps two separate item lists, one for listeners and one for pending listeners.
 */
package unnamed;

public final class ListenerStore {
    public final ItemList listeners;
    public final ItemList pendingListeners;

    public ListenerStore() {
        this.listeners = new ItemList();
        this.pendingListeners = new ItemList();
    }
}
