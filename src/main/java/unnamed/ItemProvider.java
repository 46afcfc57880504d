/*
 * Exposes an item source together with whether it is ready.
 */
package unnamed;

public interface ItemProvider {
    ItemSource getSource();

    boolean isReady();
}
