/*
 * Stands in for the private list owner the decompiled ItemClickDispatcher kind 1 hands an item
 * click to (a selectable list that selects the clicked position).
 */
package unnamed;

public interface ListSelectionHandler {
    void selectItem(int position);
}
